/*
 * Connects SquareMeetDetailActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each id in the source view, casts the view to the field's type
 * and stores it in the field. It routes taps on the confirm, leave and back views to onViewClicked
 * through a debouncing listener. unbind reverses this: it nulls the fields, detaches the three
 * listeners and drops its own target, so a second call throws.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class SquareMeetDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public SquareMeetDetailActivity_ViewBinding(SquareMeetDetailActivity target) {
    // Uses the window's decor view as the root for the lookups, so the layout must already be set
    // on the activity for them to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareMeetDetailActivity_ViewBinding(final SquareMeetDetailActivity target,
                                              View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.tv_meet_title = Utils.findRequiredViewAsType(source, R.id.tv_meet_title, "field 'tv_meet_title'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_where = Utils.findRequiredViewAsType(source, R.id.tv_meet_where, "field 'tv_meet_where'", TextView.class);
    target.tv_meet_holder = Utils.findRequiredViewAsType(source, R.id.tv_meet_holder, "field 'tv_meet_holder'", TextView.class);
    target.tv_meet_recorder = Utils.findRequiredViewAsType(source, R.id.tv_meet_recorder, "field 'tv_meet_recorder'", TextView.class);
    target.tv_meet_member = Utils.findRequiredViewAsType(source, R.id.tv_meet_member, "field 'tv_meet_member'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    target.tv_meet_mark = Utils.findRequiredViewAsType(source, R.id.tv_meet_mark, "field 'tv_meet_mark'", TextView.class);
    target.ll_aud_sign_in = Utils.findRequiredViewAsType(source, R.id.ll_aud_sign_in, "field 'll_aud_sign_in'", LinearLayout.class);
    target.ll_aud_loading = Utils.findRequiredViewAsType(source, R.id.ll_aud_loading, "field 'll_aud_loading'", LinearLayout.class);
    target.ll_aud_result = Utils.findRequiredViewAsType(source, R.id.ll_aud_result, "field 'll_aud_result'", LinearLayout.class);
    target.ll_aud_signed = Utils.findRequiredViewAsType(source, R.id.ll_aud_signed, "field 'll_aud_signed'", LinearLayout.class);
    target.tv_aud_loading = Utils.findRequiredViewAsType(source, R.id.tv_aud_loading, "field 'tv_aud_loading'", TextView.class);
    target.tv_aud_result = Utils.findRequiredViewAsType(source, R.id.tv_aud_result, "field 'tv_aud_result'", TextView.class);
    // The button is looked up once and used both for the field and as the click source. It is also
    // kept in signinView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.meeting_signin, "field 'btn_singin' and method 'onViewClicked'");
    target.btn_singin = Utils.castView(view, R.id.meeting_signin, "field 'btn_singin'", Button.class);
    signinView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_leavn, "field 'btn_leave' and method 'onViewClicked'");
    target.btn_leave = Utils.castView(view, R.id.meeting_leavn, "field 'btn_leave'", Button.class);
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    SquareMeetDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.tv_meet_title = null;
    target.tv_meet_time = null;
    target.tv_meet_where = null;
    target.tv_meet_holder = null;
    target.tv_meet_recorder = null;
    target.tv_meet_member = null;
    target.file_layout = null;
    target.tv_meet_mark = null;
    target.ll_aud_sign_in = null;
    target.ll_aud_loading = null;
    target.ll_aud_result = null;
    target.ll_aud_signed = null;
    target.tv_aud_loading = null;
    target.tv_aud_result = null;
    target.btn_singin = null;
    target.btn_leave = null;

    // The listeners are removed from the stored views so that they no longer hold a reference to
    // the activity.
    signinView.setOnClickListener(null);
    signinView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

  /**
   * Set by the constructor and cleared in unbind. A null value marks the binding as released.
   */
  private SquareMeetDetailActivity target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View signinView;

  private View leaveView;

  private View backView;
}
