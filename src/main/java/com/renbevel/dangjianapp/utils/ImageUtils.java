package com.renbevel.dangjianapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * Saves the drawable (the first frame of an animation) as a JPEG into the phone's pictures,
     * where the gallery shows it, and toasts whether that worked.
     */
    public static void savaBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "dangjian_" + System.currentTimeMillis(), null);
        ToastUtils.showShort(uri != null ? "图片已保存到相册" : "图片保存失败");
    }
}
