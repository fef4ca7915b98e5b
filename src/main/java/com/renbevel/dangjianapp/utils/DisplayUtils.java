package com.renbevel.dangjianapp.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to pixels for this screen, rounded.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
