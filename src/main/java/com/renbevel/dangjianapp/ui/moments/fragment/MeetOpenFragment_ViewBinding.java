/*
 * Connects the fragment's recyclerView and refreshLayout fields to their views by id when built
 * with the fragment and its root view, failing if either view is missing or of the wrong type.
 * unbind nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.renbevel.dangjianapp.ui.moments.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MeetOpenFragment_ViewBinding implements Unbinder {
  private MeetOpenFragment target;

  @UiThread
  public MeetOpenFragment_ViewBinding(MeetOpenFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
