/*
 * Loads an image into an ImageView with Glide, preferring a local file over a network URL.
 */
package com.renbevel.dangjianapp.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class PhotoUtils {

    /**
     * Shows the local file when it exists, otherwise loads url.
     */
    public static void displayImageCacheElseNetwork(ImageView imageView, String localPath, String url) {
        // A null or empty path, or a file that no longer exists, falls back to the URL.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            Glide.with(imageView.getContext()).load(new File(localPath)).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
