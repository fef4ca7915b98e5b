/*
 * Binds MeetingFragment's views by resource id and routes clicks on three of them to its
 * onViewClicked, then undoes both in unbind. The constructor looks up required views and keeps the
 * three clickable ones so unbind can later clear their listeners; unbind may run only once per
 * binding.
 */
package com.renbevel.dangjianapp.ui.activities.fragment;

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

public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  /**
   * The three kept views let unbind reach and clear the click listeners set in the constructor.
   */
  private View view2131296838;

  private View view2131296582;

  private View view2131296834;

  @UiThread
  public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and its message names the
    // field or method that needed it.
    target.recyclerView_meeting = Utils.findRequiredViewAsType(source, R.id.recyclerView_meet, "field 'recyclerView_meeting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_meeting_more, "field 'btn_meeting_more' and method 'onViewClicked'");
    target.btn_meeting_more = Utils.castView(view, R.id.tv_meeting_more, "field 'btn_meeting_more'", TextView.class);
    view2131296838 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.meeting_more_arrow, "method 'onViewClicked'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet_result, "method 'onViewClicked'");
    view2131296834 = view;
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
    MeetingFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_meeting = null;
    target.btn_meeting_more = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the anonymous listeners' references back to the fragment.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
