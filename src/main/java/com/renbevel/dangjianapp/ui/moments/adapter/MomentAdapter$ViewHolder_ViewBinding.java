/*
 * Connects a MomentAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * nine views by id and stores them in the holder's fields, and unbind later sets each of those
 * fields back to null. Between the two calls the holder is kept in target, and unbind can succeed
 * only once.
 */
package com.renbevel.dangjianapp.ui.moments.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class MomentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentAdapter.ViewHolder target;

  @UiThread
  public MomentAdapter$ViewHolder_ViewBinding(MomentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given class. The
    // quoted field name only labels the error raised when either check fails.
    target.iAvatar = Utils.findRequiredViewAsType(source, R.id.i_avatar, "field 'iAvatar'", ImageView.class);
    target.tNickname = Utils.findRequiredViewAsType(source, R.id.t_nickname, "field 'tNickname'", TextView.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'tTime'", TextView.class);
    target.tContent = Utils.findRequiredViewAsType(source, R.id.t_content, "field 'tContent'", TextView.class);
    target.tgroupname = Utils.findRequiredViewAsType(source, R.id.t_groupname, "field 'tgroupname'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.t_zan_num = Utils.findRequiredViewAsType(source, R.id.t_zan_num, "field 't_zan_num'", TextView.class);
    target.lPictures = Utils.findRequiredViewAsType(source, R.id.l_pictures, "field 'lPictures'", MessagePicturesLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_des_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iAvatar = null;
    target.tNickname = null;
    target.tTime = null;
    target.tContent = null;
    target.tgroupname = null;
    target.iv_zan = null;
    target.t_zan_num = null;
    target.lPictures = null;
    target.tv_count = null;
  }
}
