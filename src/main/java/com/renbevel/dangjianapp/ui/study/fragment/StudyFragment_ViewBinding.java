/*
 * Binds StudyFragment's toolbar, title TextView, SegmentTabLayout and ViewPager from its inflated
 * layout. unbind nulls these four fields again, and sets no click listeners. unbind is allowed
 * once; a second call throws.
 */
package com.renbevel.dangjianapp.ui.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.renbevel.dangjianapp.R;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind, where null also flags the binding as cleared.
   */
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // Fails on a repeated unbind rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
