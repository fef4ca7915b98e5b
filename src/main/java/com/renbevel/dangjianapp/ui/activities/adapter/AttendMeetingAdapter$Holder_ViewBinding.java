/*
 * Connects the seven view fields of AttendMeetingAdapter.Holder to the views of one row, and later
 * releases them. The constructor finds each view by resource id under source and casts it to the
 * field's type. unbind sets every field back to null and forgets the holder, so each binding can
 * be unbound only once.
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

public class AttendMeetingAdapter$Holder_ViewBinding implements Unbinder {
  private AttendMeetingAdapter.Holder target;

  @UiThread
  public AttendMeetingAdapter$Holder_ViewBinding(AttendMeetingAdapter.Holder target, View source) {
    this.target = target;

    // Several field names differ from their ids: tv_title is read from tv_title_meet, and tv_abs
    // from tv_des_time. A missing view, or one of the wrong type, makes the lookup fail at once.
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
    AttendMeetingAdapter.Holder target = this.target;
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
