/*
 * Binds the six views LearnHistoryFragment declares with BindView: the RefreshLayout, three
 * TextViews and two LinearLayouts. The constructor fills them from the fragment's inflated layout,
 * and unbind nulls them again. No click listeners are set, so unbind has nothing to detach. A
 * second unbind throws.
 */
package com.renbevel.dangjianapp.ui.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LearnHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; its null value is what marks the binding as already cleared.
   */
  private LearnHistoryFragment target;

  @UiThread
  public LearnHistoryFragment_ViewBinding(LearnHistoryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_groupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tv_groupname'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // The TextView with id tv_seven_num is stored in the field tv_seven_time.
    target.tv_seven_time = Utils.findRequiredViewAsType(source, R.id.tv_seven_num, "field 'tv_seven_time'", TextView.class);
    target.ll_study_time = Utils.findRequiredViewAsType(source, R.id.ll_study_time, "field 'll_study_time'", LinearLayout.class);
    target.ll_study_kao = Utils.findRequiredViewAsType(source, R.id.ll_study_kao, "field 'll_study_kao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnHistoryFragment target = this.target;
    // Refuses a second unbind so the fragment's fields are not cleared twice by mistake.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment's views be released once its view is destroyed.
    target.refreshLayout = null;
    target.tv_groupname = null;
    target.tv_username = null;
    target.tv_seven_time = null;
    target.ll_study_time = null;
    target.ll_study_kao = null;
  }
}
