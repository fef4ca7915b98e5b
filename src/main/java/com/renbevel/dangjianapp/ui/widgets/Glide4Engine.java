package com.renbevel.dangjianapp.ui.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse's image engine backed by Glide 4: the whole picture, fitted into the view.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).apply(new RequestOptions().fitCenter()).into(imageView);
    }
}
