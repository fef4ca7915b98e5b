/*
 * Wires ActivityMoreActivity's title text, refresh layout and list into its fields and sends
 * back-arrow clicks to onViewClicked; unbind later clears those fields and the click listener.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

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

public class ActivityMoreActivity_ViewBinding implements Unbinder {
  private ActivityMoreActivity target;

  /**
   * Holds the back arrow so unbind can remove its listener.
   */
  private View view2131296502;

  @UiThread
  public ActivityMoreActivity_ViewBinding(ActivityMoreActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMoreActivity_ViewBinding(final ActivityMoreActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup throw, so the layout
    // must contain all of these ids.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    // The debouncing listener drops repeat clicks in quick succession, so a fast double tap is
    // handled once.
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
    ActivityMoreActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
