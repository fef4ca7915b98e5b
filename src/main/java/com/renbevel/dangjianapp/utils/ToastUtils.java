/*
 * Shows short or long toasts from either a string or a string resource id. All four methods use
 * the application context from GlobalApplication, so callers need no Context of their own.
 */
package com.renbevel.dangjianapp.utils;

import android.widget.Toast;

import com.renbevel.dangjianapp.GlobalApplication;

public class ToastUtils {
    /**
     * 短时间显示Toast
     */
    public static void showShort(int resId) {
        // The int overload treats the value as a string resource id, not as text to show.
        Toast.makeText(GlobalApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(String text) {
        Toast.makeText(GlobalApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(int resId) {
        Toast.makeText(GlobalApplication.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(String text) {
        Toast.makeText(GlobalApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
