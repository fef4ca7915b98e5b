/*
 * Fills the three view fields of ArticleListAdapter.Holder from an inflated list item; it
 * registers no click handlers. unbind clears the fields and may run only once.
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

public class ArticleListAdapter$Holder_ViewBinding implements Unbinder {
  private ArticleListAdapter.Holder target;

  @UiThread
  public ArticleListAdapter$Holder_ViewBinding(ArticleListAdapter.Holder target, View source) {
    this.target = target;

    target.article_title = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'article_title'", TextView.class);
    target.article_abs = Utils.findRequiredViewAsType(source, R.id.tv_article_abstr, "field 'article_abs'", TextView.class);
    target.article_image = Utils.findRequiredViewAsType(source, R.id.iv_thumnail, "field 'article_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.Holder target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.article_title = null;
    target.article_abs = null;
    target.article_image = null;
  }
}
