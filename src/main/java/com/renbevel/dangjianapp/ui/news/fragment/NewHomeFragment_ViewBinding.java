/*
 * Connects the views of the home fragment's layout to the fields of NewHomeFragment and forwards
 * their clicks to the fragment. The constructor finds each view under source by its id, casts it
 * to the field's type and assigns it to target. Eleven views also get a DebouncingOnClickListener
 * that calls target.onViewClicked, and each of those views is kept in its own field. unbind must
 * be called once, after the layout is no longer used: it nulls the fragment's view fields,
 * detaches every listener and drops the stored views. A second call throws IllegalStateException.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment between binding and unbinding; its listeners capture that fragment, so unbind
 * is what releases it.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private NewHomeFragment target;

  /**
   * Each view field below keeps a clickable view so unbind can remove its listener; views bound
   * only as plain fields are not kept here.
   */
  private View view2131296528;

  private View view2131296863;

  private View view2131296864;

  private View view2131296865;

  private View view2131296867;

  private View view2131296868;

  private View view2131296783;

  private View view2131296784;

  private View view2131296785;

  private View view2131296798;

  private View view2131296504;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field assignment and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // The description names both the field and the click method, because this one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_to_mine, "field 'headiv' and method 'onViewClicked'");
    // castView checks the view found above against CircleImageView before the field is assigned.
    target.headiv = Utils.castView(view, R.id.iv_to_mine, "field 'headiv'", CircleImageView.class);
    // Kept only so unbind can detach the listener set on the next line.
    view2131296528 = view;
    // Debouncing filters out repeat clicks that arrive in quick succession; the fragment receives
    // the clicked view and tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView_grid = Utils.findRequiredViewAsType(source, R.id.recyclerView_grid, "field 'recyclerView_grid'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.ll_article = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'll_article'", LinearLayout.class);
    target.tv_two_xue_title = Utils.findRequiredViewAsType(source, R.id.tv_two_xue_title, "field 'tv_two_xue_title'", TextView.class);
    target.tv_two_zuo_title = Utils.findRequiredViewAsType(source, R.id.tv_two_zuo_title, "field 'tv_two_zuo_title'", TextView.class);
    // This is the first of the channel text views on the home screen. Each one is bound to a field
    // and also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_two_xue_channel1, "field 'tv_two_xue_channel1' and method 'onViewClicked'");
    target.tv_two_xue_channel1 = Utils.castView(view, R.id.tv_two_xue_channel1, "field 'tv_two_xue_channel1'", TextView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_xue_channel2, "field 'tv_two_xue_channel2' and method 'onViewClicked'");
    target.tv_two_xue_channel2 = Utils.castView(view, R.id.tv_two_xue_channel2, "field 'tv_two_xue_channel2'", TextView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_xue_channel3, "field 'tv_two_xue_channel3' and method 'onViewClicked'");
    target.tv_two_xue_channel3 = Utils.castView(view, R.id.tv_two_xue_channel3, "field 'tv_two_xue_channel3'", TextView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_zuo_channel1, "field 'tv_two_zuo_channel1' and method 'onViewClicked'");
    target.tv_two_zuo_channel1 = Utils.castView(view, R.id.tv_two_zuo_channel1, "field 'tv_two_zuo_channel1'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_zuo_channel2, "field 'tv_two_zuo_channel2' and method 'onViewClicked'");
    target.tv_two_zuo_channel2 = Utils.castView(view, R.id.tv_two_zuo_channel2, "field 'tv_two_zuo_channel2'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title views are plain fields with no click handling, so no view is stored for them.
    target.tv_center_article_title_bg = Utils.findRequiredViewAsType(source, R.id.tv_center_article_title_bg, "field 'tv_center_article_title_bg'", TextView.class);
    target.tv_center_article_title = Utils.findRequiredViewAsType(source, R.id.tv_center_article_title, "field 'tv_center_article_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_channel1, "field 'tv_article_channel1' and method 'onViewClicked'");
    target.tv_article_channel1 = Utils.castView(view, R.id.tv_article_channel1, "field 'tv_article_channel1'", TextView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_channel2, "field 'tv_article_channel2' and method 'onViewClicked'");
    target.tv_article_channel2 = Utils.castView(view, R.id.tv_article_channel2, "field 'tv_article_channel2'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_channel3, "field 'tv_article_channel3' and method 'onViewClicked'");
    target.tv_article_channel3 = Utils.castView(view, R.id.tv_article_channel3, "field 'tv_article_channel3'", TextView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView_article = Utils.findRequiredViewAsType(source, R.id.recyclerView_article, "field 'recyclerView_article'", RecyclerView.class);
    // This view is bound only for its click handler and is never assigned to the fragment; the
    // stored field is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_center_article_more, "method 'onViewClicked'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the view above, this icon has no fragment field and shares the same click method, so
    // either one can trigger the same action.
    view = Utils.findRequiredView(source, R.id.iv_center_article_more, "method 'onViewClicked'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the fragment's views are nulled.
    NewHomeFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding views after its layout is gone; the
    // fragment must not touch them after this.
    target.toolbar = null;
    target.title = null;
    target.headiv = null;
    target.refreshLayout = null;
    target.recyclerView_grid = null;
    target.banner = null;
    target.ll_pic = null;
    target.ll_video = null;
    target.ll_article = null;
    target.tv_two_xue_title = null;
    target.tv_two_zuo_title = null;
    target.tv_two_xue_channel1 = null;
    target.tv_two_xue_channel2 = null;
    target.tv_two_xue_channel3 = null;
    target.tv_two_zuo_channel1 = null;
    target.tv_two_zuo_channel2 = null;
    target.tv_center_article_title_bg = null;
    target.tv_center_article_title = null;
    target.tv_article_channel1 = null;
    target.tv_article_channel2 = null;
    target.tv_article_channel3 = null;
    target.recyclerView_article = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the view.
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
