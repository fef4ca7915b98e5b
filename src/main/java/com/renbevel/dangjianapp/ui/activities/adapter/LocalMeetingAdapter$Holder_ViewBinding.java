/*
 * Connects a LocalMeetingAdapter.Holder's view fields to the child views of its row and later
 * clears them again. The constructor looks up each view by id inside source and casts it to the
 * field's type, and unbind drops the holder and nulls every field.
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

public class LocalMeetingAdapter$Holder_ViewBinding implements Unbinder {
  private LocalMeetingAdapter.Holder target;

  @UiThread
  public LocalMeetingAdapter$Holder_ViewBinding(LocalMeetingAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the string, if source lacks the id or the view
    // has another type; some fields use other ids than their names, e.g. tv_abs comes from
    // tv_des_time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_meet, "field 'tv_title'", TextView.class);
    target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
    target.tv_abs = Utils.findRequiredViewAsType(source, R.id.tv_des_time, "field 'tv_abs'", TextView.class);
    target.tv_dis = Utils.findRequiredViewAsType(source, R.id.tv_des_dis, "field 'tv_dis'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_Imgs = Utils.findRequiredViewAsType(source, R.id.iv_Imgs, "field 'iv_Imgs'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_des_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMeetingAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time_tip = null;
    target.tv_abs = null;
    target.tv_dis = null;
    target.iv_logo = null;
    target.iv_Imgs = null;
    target.tv_count = null;
  }
}
