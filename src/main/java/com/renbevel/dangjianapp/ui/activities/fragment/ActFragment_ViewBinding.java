package com.renbevel.dangjianapp.ui.activities.fragment;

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

/**
 * ButterKnife binding that fills the fragment's view fields from the inflated layout and wires the
 * click handler.
 */
public class ActFragment_ViewBinding implements Unbinder {
  private ActFragment target;

  private View view2131296464;

  @UiThread
  public ActFragment_ViewBinding(final ActFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another type, so the layout must provide all of
    // these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClicked'");
    view2131296464 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
    ActFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tv_count = null;

    // Clearing the listener stops the view from keeping the fragment reachable.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
