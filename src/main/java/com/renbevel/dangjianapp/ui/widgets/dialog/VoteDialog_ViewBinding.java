/*
 * Fills VoteDialog's recyclerView field from the view with id recyclerview. By default it looks
 * that view up in the dialog window's decor view; unbind() clears the field again.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class VoteDialog_ViewBinding implements Unbinder {
  private VoteDialog target;

  @UiThread
  public VoteDialog_ViewBinding(VoteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteDialog_ViewBinding(VoteDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDialog target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
