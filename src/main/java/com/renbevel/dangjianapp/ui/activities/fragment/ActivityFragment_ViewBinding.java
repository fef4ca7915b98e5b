package com.renbevel.dangjianapp.ui.activities.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding that fills the list and refresh views and wires the "view all" click.
 */
public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  private View view2131296776;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another type, so the layout must contain these
    // views.
    target.recyclerView_activity = Utils.findRequiredViewAsType(source, R.id.recyclerView_act, "field 'recyclerView_activity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_result, "method 'onViewClicked'");
    view2131296776 = view;
    // Clicks on tv_activity_result are debounced and then forwarded to onViewClicked.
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
    ActivityFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_activity = null;
    target.refreshLayout = null;

    // Clearing the listener stops the view from keeping the fragment reachable.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
