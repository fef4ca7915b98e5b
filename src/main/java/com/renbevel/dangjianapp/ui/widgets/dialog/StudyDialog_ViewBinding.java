/*
 * Connects StudyDialog's annotated view fields to the views in its window and clears them again.
 * The one-argument constructor searches from the dialog's decor view, so it finds the views only
 * after setContentView. Each lookup throws if the id is missing or the view has a different type.
 * unbind() nulls every field and works once for each binding.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class StudyDialog_ViewBinding implements Unbinder {
  private StudyDialog target;

  @UiThread
  public StudyDialog_ViewBinding(StudyDialog target) {
    // Uses the window's decor view as the root from which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyDialog_ViewBinding(StudyDialog target, View source) {
    this.target = target;

    // Writes the protected fields directly, which works because this class is in StudyDialog's
    // package.
    target.tv_file_publish = Utils.findRequiredViewAsType(source, R.id.tv_file_publish, "field 'tv_file_publish'", TextView.class);
    target.tv_file_type = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tv_file_type'", TextView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tv_pub_time = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'tv_pub_time'", TextView.class);
    target.tv_reward_rule = Utils.findRequiredViewAsType(source, R.id.tv_reward_rule, "field 'tv_reward_rule'", TextView.class);
    target.tv_kao_rule = Utils.findRequiredViewAsType(source, R.id.tv_kao_rule, "field 'tv_kao_rule'", TextView.class);
    target.tv_kao_time = Utils.findRequiredViewAsType(source, R.id.tv_kao_time, "field 'tv_kao_time'", TextView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDialog target = this.target;
    // Nulling target first marks the binding as spent, so a second unbind() throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_file_publish = null;
    target.tv_file_type = null;
    target.tv_file_name = null;
    target.tv_pub_time = null;
    target.tv_reward_rule = null;
    target.tv_kao_rule = null;
    target.tv_kao_time = null;
    target.iv_cancel = null;
  }
}
