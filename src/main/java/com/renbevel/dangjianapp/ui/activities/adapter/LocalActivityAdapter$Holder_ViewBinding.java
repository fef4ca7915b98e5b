/*
 * Connects the three view fields of LocalActivityAdapter.Holder to a row's views and releases them
 * again. unbind nulls the fields and the held target, so a second unbind throws.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class LocalActivityAdapter$Holder_ViewBinding implements Unbinder {
  private LocalActivityAdapter.Holder target;

  @UiThread
  public LocalActivityAdapter$Holder_ViewBinding(LocalActivityAdapter.Holder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_abs is read from the view with id tv_des; a missing view makes the constructor fail.
    target.tv_abs = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_abs'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalActivityAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_abs = null;
    target.iv_logo = null;
  }
}
