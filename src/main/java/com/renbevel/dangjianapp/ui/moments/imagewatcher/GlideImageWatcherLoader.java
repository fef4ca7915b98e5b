/*
 * Adapts Glide to ImageWatcher.Loader: each load becomes one Glide request whose target passes
 * start, success and failure straight to the given LoadCallback, so the viewer never deals with
 * Glide types.
 */
package com.renbevel.dangjianapp.ui.moments.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the viewer's pictures with Glide and reports each stage to the callback.
 */
public class GlideImageWatcherLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        // Built with no size, SimpleTarget asks Glide for the picture at its original size; the
        // placeholder and error drawables passed on may be null when none is set.
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }
        });
    }
}
