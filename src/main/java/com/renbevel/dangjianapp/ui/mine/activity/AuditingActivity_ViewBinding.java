/*
 * Connects AuditingActivity's three annotated fields and its back-button handler to the layout
 * views found by id, and unbind clears them again. A missing id stops binding with an error naming
 * the field or method. A second unbind throws because target is already null.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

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

public class AuditingActivity_ViewBinding implements Unbinder {
  private AuditingActivity target;

  private View view2131296502;

  @UiThread
  public AuditingActivity_ViewBinding(AuditingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingActivity_ViewBinding(final AuditingActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    // Debounced, so repeated quick taps on back reach onViewClicked once.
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
    AuditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.textView_title = null;

    // Detaching the listener releases the anonymous class, which holds the activity.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
