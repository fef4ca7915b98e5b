/*
 * Returns the given text unchanged, wrapped in a SpannableString for callers that expect spannable
 * text.
 */
package com.renbevel.dangjianapp.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * 表情文字转换。应用没有表情图片，文字原样返回
 */
public class EmotionHelper {

    public static CharSequence replace(Context context, String text) {
        return new SpannableString(text);
    }
}
