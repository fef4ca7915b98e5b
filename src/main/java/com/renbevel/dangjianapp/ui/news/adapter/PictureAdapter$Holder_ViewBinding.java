/*
 * Connects a PictureAdapter.Holder to the views of one picture item. The constructor fills the
 * holder's title, count and image fields from the item view by id, and unbind clears them again,
 * so the calls must come in that order.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class PictureAdapter$Holder_ViewBinding implements Unbinder {
  private PictureAdapter.Holder target;

  /**
   * Each lookup fails with an exception naming the field when source lacks the id or holds a view
   * of another type.
   */
  @UiThread
  public PictureAdapter$Holder_ViewBinding(PictureAdapter.Holder target, View source) {
    this.target = target;

    target.picture_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'picture_title'", TextView.class);
    target.picture_num = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'picture_num'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAdapter.Holder target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture_title = null;
    target.picture_num = null;
    target.image = null;
  }
}
