/*
 * Matisse filter for paths ending in ".gif" in any letter case: it reads only the picture's
 * dimensions and the file length, and returns a refusal message when they break the limits, or
 * null to let the file through.
 */
package com.renbevel.dangjianapp.ui.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Refuses a picked GIF that is smaller than minWidth x minHeight pixels or larger than maxSize
 * bytes. Other images pass.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, String path) {
        if (!path.toLowerCase().endsWith(".gif")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read and no bitmap is built; an unreadable
        // file leaves outWidth and outHeight at -1, so it fails the minimum check.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth < minWidth || options.outHeight < minHeight || new File(path).length() > maxSize) {
            // maxSize / K / K turns bytes into whole megabytes, rounding down: 5,242,880 bytes
            // shows as 5.
            return "GIF图片不能小于" + minWidth + "x" + minHeight + "像素，且不能超过" + maxSize / K / K + "M";
        }
        return null;
    }
}
