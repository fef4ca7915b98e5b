/*
 * Binds the view with id imageView into ImageBrowserActivity's field and clears that field again
 * on unbind.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  private ImageBrowserActivity target;

  @UiThread
  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target) {
    // The window's decor view is the root searched, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
