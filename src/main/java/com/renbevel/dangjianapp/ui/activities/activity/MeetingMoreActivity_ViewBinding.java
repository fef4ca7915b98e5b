/*
 * Butter Knife binding for MeetingMoreActivity. The constructor assigns the title, refresh layout
 * and list views by id and routes back-icon clicks through a debouncing listener to onViewClicked.
 * unbind clears those fields and the listener, and it throws if it is called a second time.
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

public class MeetingMoreActivity_ViewBinding implements Unbinder {
  private MeetingMoreActivity target;

  private View view7f0900f6;

  @UiThread
  public MeetingMoreActivity_ViewBinding(MeetingMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingMoreActivity_ViewBinding(final MeetingMoreActivity target, View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    // The found view is cast to the RefreshLayout type, so the view with the refreshLayout id must
    // implement it or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900f6 = view;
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
    MeetingMoreActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
