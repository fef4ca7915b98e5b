/*
 * Connects AudDetailActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id, assigns fifteen fields and wires three buttons to
 * onViewClicked; unbind reverses all of it. When an id is absent from the layout, the lookup fails
 * with an error naming the field or method.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class AudDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private AudDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296502;

  private View view2131296356;

  private View view2131296385;

  @UiThread
  public AudDetailActivity_ViewBinding(AudDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudDetailActivity_ViewBinding(final AudDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.tv_meet_title = Utils.findRequiredViewAsType(source, R.id.tv_meet_title, "field 'tv_meet_title'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_where = Utils.findRequiredViewAsType(source, R.id.tv_meet_where, "field 'tv_meet_where'", TextView.class);
    target.tv_meet_holder = Utils.findRequiredViewAsType(source, R.id.tv_meet_holder, "field 'tv_meet_holder'", TextView.class);
    target.tv_meet_recorder = Utils.findRequiredViewAsType(source, R.id.tv_meet_recorder, "field 'tv_meet_recorder'", TextView.class);
    target.tv_meet_member = Utils.findRequiredViewAsType(source, R.id.tv_meet_member, "field 'tv_meet_member'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    target.tv_meet_mark = Utils.findRequiredViewAsType(source, R.id.tv_meet_mark, "field 'tv_meet_mark'", TextView.class);
    target.tv_aud_tip = Utils.findRequiredViewAsType(source, R.id.tv_aud_tip, "field 'tv_aud_tip'", TextView.class);
    target.tv_aud_reason = Utils.findRequiredViewAsType(source, R.id.tv_aud_reason, "field 'tv_aud_reason'", TextView.class);
    target.tv_aud_tel = Utils.findRequiredViewAsType(source, R.id.tv_aud_tel, "field 'tv_aud_tel'", TextView.class);
    target.rl_tv_bottom = Utils.findRequiredViewAsType(source, R.id.rl_tv_bottom, "field 'rl_tv_bottom'", RelativeLayout.class);
    target.rl_btn_bottom = Utils.findRequiredViewAsType(source, R.id.rl_btn_bottom, "field 'rl_btn_bottom'", RelativeLayout.class);
    target.tv_aud_result = Utils.findRequiredViewAsType(source, R.id.tv_aud_result, "field 'tv_aud_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has run its queued work. A quick double tap on confirm or cancel therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Refuse and confirm share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onViewClicked'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onViewClicked'");
    view2131296385 = view;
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
    AudDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.textView_title = null;
    target.tv_meet_title = null;
    target.tv_meet_time = null;
    target.tv_meet_where = null;
    target.tv_meet_holder = null;
    target.tv_meet_recorder = null;
    target.tv_meet_member = null;
    target.file_layout = null;
    target.tv_meet_mark = null;
    target.tv_aud_tip = null;
    target.tv_aud_reason = null;
    target.tv_aud_tel = null;
    target.rl_tv_bottom = null;
    target.rl_btn_bottom = null;
    target.tv_aud_result = null;

    // Removing the listeners detaches the anonymous classes, which capture the target activity.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
