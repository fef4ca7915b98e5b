/*
 * Connects a VideoAdapter.Holder to the views of one video item. The constructor sets its image,
 * title, bottom-right container and bottom-right text from the item view by id, and unbind clears
 * all four again, so the calls must come in that order.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class VideoAdapter$Holder_ViewBinding implements Unbinder {
  private VideoAdapter.Holder target;

  /**
   * Each lookup fails with an exception naming the field when source lacks the id or the found
   * view has another type.
   */
  @UiThread
  public VideoAdapter$Holder_ViewBinding(VideoAdapter.Holder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'image'", ImageView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'video_title'", TextView.class);
    target.ll_bottom_right = Utils.findRequiredViewAsType(source, R.id.ll_bottom_right, "field 'll_bottom_right'", LinearLayout.class);
    target.tv_bottom_right = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tv_bottom_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.Holder target = this.target;
    // Because target is nulled right after this check, a second unbind throws rather than clearing
    // the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.video_title = null;
    target.ll_bottom_right = null;
    target.tv_bottom_right = null;
  }
}
