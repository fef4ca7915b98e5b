// Stand-in for Matisse's engine.ImageEngine: loads a picked image file into a view (used by the selection preview).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, ImageView imageView, String path);
}
