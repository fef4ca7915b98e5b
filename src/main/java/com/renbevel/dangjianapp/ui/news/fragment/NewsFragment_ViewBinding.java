/*
 * Connects NewsFragment's toolbar, title, tab layout, pager and avatar to the views found under
 * source. The avatar also gets a debouncing click listener that calls onViewClicked. unbind nulls
 * those fields, detaches the listener and throws IllegalStateException if called a second time.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept only so that unbind can remove the avatar's click listener.
   */
  private View view2131296528;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the method, because this lookup serves both; it
    // throws if the avatar id is missing.
    view = Utils.findRequiredView(source, R.id.iv_to_mine, "field 'headiv' and method 'onViewClicked'");
    target.headiv = Utils.castView(view, R.id.iv_to_mine, "field 'headiv'", CircleImageView.class);
    view2131296528 = view;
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
    NewsFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headiv = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
