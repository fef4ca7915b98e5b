package com.renbevel.dangjianapp.utils;

import android.util.Log;

import com.renbevel.dangjianapp.Constants;

/**
 * Debug lines are written only while Constants.isDebug is on; errors always.
 */
public class LogUtils {
    private static final String TAG = "dangjianapp";

    public static void d(String tag, String msg) {
        if (Constants.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
