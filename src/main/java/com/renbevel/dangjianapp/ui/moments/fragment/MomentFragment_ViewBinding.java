/*
 * Binds the fragment's toolbar, title, tab strip and pager fields by id and hooks the action icon
 * to onViewClicked through a DebouncingOnClickListener, keeping a reference to the icon so unbind
 * can detach it. unbind clears the target reference first, so calling it twice throws, then nulls
 * the four fields and removes the click listener.
 */
package com.renbevel.dangjianapp.ui.moments.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.renbevel.dangjianapp.R;

public class MomentFragment_ViewBinding implements Unbinder {
  private MomentFragment target;

  private View flCommentIconView;

  @UiThread
  public MomentFragment_ViewBinding(final MomentFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The icon is kept only in this binding, so unbind is the one place that removes its listener.
    View view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClicked'");
    flCommentIconView = view;
    // The debouncing listener drops clicks that follow too closely after one already handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;

    flCommentIconView.setOnClickListener(null);
    flCommentIconView = null;
  }
}
