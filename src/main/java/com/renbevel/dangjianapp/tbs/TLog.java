/*
 * Static helpers that pass messages to android.util.Log, either under "superFileLog" or under a
 * tag the caller gives. They log only while DEBUG is true, and they skip empty or null messages
 * and tags.
 */
package com.renbevel.dangjianapp.tbs;

import android.text.TextUtils;
import android.util.Log;

public final class TLog {
    private TLog() {
    }

    /**
     * Single switch for all methods here; setting it to false silences every call.
     */
    private static boolean DEBUG = true;

    private static final String LOG_TAG = "superFileLog";

    public static void e(String msg) {
        if (DEBUG && !TextUtils.isEmpty(msg)) {
            Log.e(LOG_TAG, "" + msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG && !TextUtils.isEmpty(msg)) {
            Log.i(LOG_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG && !TextUtils.isEmpty(msg)) {
            Log.d(LOG_TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }
}
