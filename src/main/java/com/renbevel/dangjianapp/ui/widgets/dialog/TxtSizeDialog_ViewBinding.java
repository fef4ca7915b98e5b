/*
 * Connects a TxtSizeDialog to its views: the constructor finds the radio group and the cancel and
 * ok views in the source view, stores the group on the dialog, and sends clicks on both views to
 * the dialog's onViewClicked. unbind undoes this, and only one call to it is allowed.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.widgets.MyRadioGroup;

public class TxtSizeDialog_ViewBinding implements Unbinder {
  private TxtSizeDialog target;

  private View tvCancel;

  private View tvOk;

  @UiThread
  public TxtSizeDialog_ViewBinding(TxtSizeDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxtSizeDialog_ViewBinding(final TxtSizeDialog target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", MyRadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    // Both views share one handler, and the dialog tells them apart by the clicked view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOk = view;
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
    TxtSizeDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    // Removing the listeners drops their references to the dialog so it is not kept alive.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvOk.setOnClickListener(null);
    tvOk = null;
  }
}
