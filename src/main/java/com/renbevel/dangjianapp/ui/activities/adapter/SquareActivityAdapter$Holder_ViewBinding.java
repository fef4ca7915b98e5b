/*
 * Connects each view field of the adapter's row holder to the matching child view of an inflated
 * row, and later clears those references. The constructor looks up seventeen views in the source
 * view by resource id and assigns them to the holder. unbind releases them and can run only once
 * per binding. ButterKnife.bind in the holder's constructor creates this binding, so the lookups
 * happen once per inflated row, not on every bind.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class SquareActivityAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private SquareActivityAdapter.Holder target;

  /**
   * Runs on the UI thread against an already inflated row; every lookup is required, so a missing
   * id or a view of another class fails here with an exception.
   */
  @UiThread
  public SquareActivityAdapter$Holder_ViewBinding(SquareActivityAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field name only goes into the error message on failure; resource ids differ from
    // field names (tv_title_activity feeds tv_title), so a layout change must keep these ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_activity, "field 'tv_time'", TextView.class);
    target.tv_abs = Utils.findRequiredViewAsType(source, R.id.tv_des_activity, "field 'tv_abs'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_Imgs = Utils.findRequiredViewAsType(source, R.id.iv_Imgs, "field 'iv_Imgs'", ImageView.class);
    target.ll_user1 = Utils.findRequiredViewAsType(source, R.id.ll_user1, "field 'll_user1'", LinearLayout.class);
    target.ll_user2 = Utils.findRequiredViewAsType(source, R.id.ll_user2, "field 'll_user2'", LinearLayout.class);
    target.ll_user3 = Utils.findRequiredViewAsType(source, R.id.ll_user3, "field 'll_user3'", LinearLayout.class);
    target.iv_user_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_user1, "field 'iv_user_logo1'", ImageView.class);
    target.iv_user_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_user2, "field 'iv_user_logo2'", ImageView.class);
    target.iv_user_logo3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_user3, "field 'iv_user_logo3'", ImageView.class);
    target.tv_user_name1 = Utils.findRequiredViewAsType(source, R.id.tv_iv_logo_user1_name, "field 'tv_user_name1'", TextView.class);
    target.tv_user_name2 = Utils.findRequiredViewAsType(source, R.id.tv_iv_logo_user2_name, "field 'tv_user_name2'", TextView.class);
    target.tv_user_name3 = Utils.findRequiredViewAsType(source, R.id.tv_iv_logo_user3_name, "field 'tv_user_name3'", TextView.class);
    target.tv_user_more = Utils.findRequiredViewAsType(source, R.id.tv_user_more, "field 'tv_user_more'", TextView.class);
    target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_des_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field nulled before clearing, so a second unbind
    // throws instead of quietly doing nothing.
    SquareActivityAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_abs = null;
    target.iv_logo = null;
    target.iv_Imgs = null;
    target.ll_user1 = null;
    target.ll_user2 = null;
    target.ll_user3 = null;
    target.iv_user_logo1 = null;
    target.iv_user_logo2 = null;
    target.iv_user_logo3 = null;
    target.tv_user_name1 = null;
    target.tv_user_name2 = null;
    target.tv_user_name3 = null;
    target.tv_user_more = null;
    target.tv_all_count = null;
    target.tv_count = null;
  }
}
