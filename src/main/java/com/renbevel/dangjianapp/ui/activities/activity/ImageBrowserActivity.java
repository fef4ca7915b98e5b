/*
 * Shows one image full screen, taken from a local path and/or a URL passed in the launching
 * Intent. A tap on the layout closes the screen, and a long press opens an action sheet whose
 * single item saves the image. Saving loads the image again through Glide and passes the decoded
 * Drawable to ImageUtils.savaBitmap. When both sources are present, the URL is used for saving.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.ActionSheetDialog;
import com.renbevel.dangjianapp.utils.ImageUtils;
import com.renbevel.dangjianapp.utils.PhotoUtils;

public class ImageBrowserActivity extends BaseActivity {

    /**
     * Both are read from Intent extras in initViews, and either is null when its extra is absent.
     */
    private String url, path;

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_image_brower_layout;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the status bar so the image can use the whole screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        path = intent.getStringExtra("image_local_path");
        url = intent.getStringExtra("image_url");
        // Both sources go to PhotoUtils for display, and either may be null.
        PhotoUtils.displayImageCacheElseNetwork(imageView, path, url);

        findViewById(R.id.lly_image_browser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returning true below consumes the long press, so Android does not also deliver the click
        // that would call finish().
        findViewById(R.id.lly_image_browser).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ActionSheetDialog(ImageBrowserActivity.this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("保存到手机", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The URL takes priority, and the path is only a fallback. If both
                                // are null, the item does nothing.
                                if (url != null) {
                                    save(ImageBrowserActivity.this, url);
                                } else {
                                    if (path != null) {
                                        save(ImageBrowserActivity.this, path);
                                    }
                                }
                            }
                        }).show();
                return true;
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * The url parameter hides the field of the same name and may hold either a remote URL or a
     * local path. Glide loads it asynchronously. The failure and start callbacks are empty, so a
     * load that fails saves nothing and reports nothing.
     */
    public void save(Context context, String url) {

        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                // Runs only after Glide has a decoded Drawable, on the main thread.
                ImageUtils.savaBitmap(context, resource);
            }
        });

    }
}
