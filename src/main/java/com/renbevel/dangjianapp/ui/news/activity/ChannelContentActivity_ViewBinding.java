/*
 * Binds ChannelContentActivity's recycler, refresh layout and title fields, and its back-button
 * click, to views found under a root view, then clears them again. The one-argument constructor
 * uses the window's decor view as that root. Lookups fail if a view is missing or of the wrong
 * type. unbind may run only once.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChannelContentActivity_ViewBinding implements Unbinder {
  private ChannelContentActivity target;

  /**
   * Held so unbind can detach the click listener it set.
   */
  private View view2131296502;

  @UiThread
  public ChannelContentActivity_ViewBinding(ChannelContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelContentActivity_ViewBinding(final ChannelContentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    // The debouncing listener filters quick repeat taps before forwarding to onViewClicked.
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
    ChannelContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails at the check above instead of touching nulled fields.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.textView_title = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
