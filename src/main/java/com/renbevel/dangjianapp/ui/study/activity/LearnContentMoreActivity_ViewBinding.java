/*
 * Binds a LearnContentMoreActivity's title text, refresh layout and recycler view to its fields,
 * and routes back-button taps to its onViewClicked. The constructor finds each view by id under a
 * root view. It keeps the back button so unbind can detach its listener. unbind then nulls every
 * bound field and may run only once per binding.
 */
package com.renbevel.dangjianapp.ui.study.activity;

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

public class LearnContentMoreActivity_ViewBinding implements Unbinder {
  private LearnContentMoreActivity target;

  private View view7f080055;

  @UiThread
  public LearnContentMoreActivity_ViewBinding(LearnContentMoreActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnContentMoreActivity_ViewBinding(final LearnContentMoreActivity target, View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept in a field because unbind must remove this listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080055 = view;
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
    LearnContentMoreActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
