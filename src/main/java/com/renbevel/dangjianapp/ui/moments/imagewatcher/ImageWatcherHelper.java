/*
 * Builder-style holder for ImageWatcher settings: with creates it, and the setters record values
 * and return the helper for chaining. The first show builds the watcher, copies the settings into
 * it and adds it full size to the activity's android.R.id.content. Later shows reuse that watcher,
 * so setters called after the first show no longer reach it.
 */
package com.renbevel.dangjianapp.ui.moments.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Keeps the settings for an ImageWatcher and lays it over the activity's content on the first
 * show.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int statusBarHeight;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        this.errorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public void show(ImageView clickedImage, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // The watcher is created lazily, so an activity that never shows pictures gets no extra
        // view.
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            watcher.setTranslucentStatus(statusBarHeight);
            watcher.setErrorImageRes(errorImageRes);
            watcher.setOnPictureLongPressListener(longPressListener);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(watcher,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(clickedImage, imageGroupList, urlList);
    }

    /** True when an open viewer was closed. */
    public boolean handleBackPressed() {
        // False before the first show, so the activity can fall back to its normal back handling.
        return watcher != null && watcher.handleBackPressed();
    }
}
