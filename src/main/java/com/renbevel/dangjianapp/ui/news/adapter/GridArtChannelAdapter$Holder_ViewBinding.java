/*
 * Binds the six view fields of a GridArtChannelAdapter.Holder to children of its item view by
 * resource id, and clears them again on unbind. The constructor looks up each view with
 * findRequiredViewAsType, which fails at bind time if an id is absent or the view has another
 * type. The binding holds its target until unbind runs, and unbind may run only once.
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

public class GridArtChannelAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null means unbind has already cleared it.
   */
  private GridArtChannelAdapter.Holder target;

  @UiThread
  public GridArtChannelAdapter$Holder_ViewBinding(GridArtChannelAdapter.Holder target,
      View source) {
    this.target = target;

    target.ll_article_title_content = Utils.findRequiredViewAsType(source, R.id.ll_article_title_content, "field 'll_article_title_content'", LinearLayout.class);
    target.tv_article_channel1 = Utils.findRequiredViewAsType(source, R.id.tv_article_channel1, "field 'tv_article_channel1'", TextView.class);
    target.tv_article_channel2 = Utils.findRequiredViewAsType(source, R.id.tv_article_channel2, "field 'tv_article_channel2'", TextView.class);
    target.tv_article_channel3 = Utils.findRequiredViewAsType(source, R.id.tv_article_channel3, "field 'tv_article_channel3'", TextView.class);
    target.tv_art_grid_more = Utils.findRequiredViewAsType(source, R.id.tv_art_grid_more, "field 'tv_art_grid_more'", TextView.class);
    target.iv_art_grid_more = Utils.findRequiredViewAsType(source, R.id.iv_art_grid_more, "field 'iv_art_grid_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridArtChannelAdapter.Holder target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the holder
    // afterwards.
    this.target = null;

    target.ll_article_title_content = null;
    target.tv_article_channel1 = null;
    target.tv_article_channel2 = null;
    target.tv_article_channel3 = null;
    target.tv_art_grid_more = null;
    target.iv_art_grid_more = null;
  }
}
