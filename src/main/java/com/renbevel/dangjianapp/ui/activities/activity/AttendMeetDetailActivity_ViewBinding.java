/*
 * Binds AttendMeetDetailActivity's views by id beneath a root view and forwards clicks from five
 * views to its onViewClicked method, which has to dispatch on the view id. display and signin are
 * both fields and click targets, while the back arrow, btn_not and the member icon are click
 * targets only. The meeting fields cover title, time, place, holder, recorder, members and a mark,
 * and the input bar is typed as InputVoteBarLayout. unbind nulls the eighteen fields, then
 * detaches the five listeners, and may run only once.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.im.widget.InputVoteBarLayout;

public class AttendMeetDetailActivity_ViewBinding implements Unbinder {
  private AttendMeetDetailActivity target;

  /**
   * Five click targets are kept here for unbind; unlike the activity-detail binding there is no
   * quit button.
   */
  private View view2131296502;

  private View view2131296597;

  private View view2131296346;

  private View view2131296339;

  private View view2131296517;

  @UiThread
  public AttendMeetDetailActivity_ViewBinding(AttendMeetDetailActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendMeetDetailActivity_ViewBinding(final AttendMeetDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw at bind time, not later when the
    // field is used.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_noticle_content = Utils.findRequiredViewAsType(source, R.id.noticle_content, "field 'fl_noticle_content'", FrameLayout.class);
    // The view found is cast to Button for display and is also the click target, so a single id
    // serves both.
    view = Utils.findRequiredView(source, R.id.notice_display, "field 'display' and method 'onViewClicked'");
    target.display = Utils.castView(view, R.id.notice_display, "field 'display'", Button.class);
    view2131296597 = view;
    // The debouncing listener lets one tap through and drops quick repeats before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'signin' and method 'onViewClicked'");
    target.signin = Utils.castView(view, R.id.btn_signin, "field 'signin'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views, from dangyuanLayout to tv_meet_mark, are only assigned to fields; none gets a
    // listener.
    target.dangyuanLayout = Utils.findRequiredViewAsType(source, R.id.dangyuan_layout, "field 'dangyuanLayout'", LinearLayout.class);
    target.qunzLayout = Utils.findRequiredViewAsType(source, R.id.qunz_layout, "field 'qunzLayout'", LinearLayout.class);
    // input_bar must be an InputVoteBarLayout in this layout, or the type check throws.
    target.inputbarLayout = Utils.findRequiredViewAsType(source, R.id.input_bar, "field 'inputbarLayout'", InputVoteBarLayout.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_time_remind, "field 'tv_remind'", TextView.class);
    target.tv_meet_title = Utils.findRequiredViewAsType(source, R.id.tv_meet_title, "field 'tv_meet_title'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_where = Utils.findRequiredViewAsType(source, R.id.tv_meet_where, "field 'tv_meet_where'", TextView.class);
    target.tv_meet_holder = Utils.findRequiredViewAsType(source, R.id.tv_meet_holder, "field 'tv_meet_holder'", TextView.class);
    target.tv_meet_recorder = Utils.findRequiredViewAsType(source, R.id.tv_meet_recorder, "field 'tv_meet_recorder'", TextView.class);
    target.tv_meet_member = Utils.findRequiredViewAsType(source, R.id.tv_meet_member, "field 'tv_meet_member'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    target.tv_meet_mark = Utils.findRequiredViewAsType(source, R.id.tv_meet_mark, "field 'tv_meet_mark'", TextView.class);
    // Click-only targets: no field is set, so the activity sees them only through the View passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member, "method 'onViewClicked'");
    view2131296517 = view;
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
    AttendMeetDetailActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.textView_title = null;
    target.recyclerView = null;
    target.fl_noticle_content = null;
    target.display = null;
    target.signin = null;
    target.dangyuanLayout = null;
    target.qunzLayout = null;
    target.inputbarLayout = null;
    target.tv_remind = null;
    target.tv_meet_title = null;
    target.tv_meet_time = null;
    target.tv_meet_where = null;
    target.tv_meet_holder = null;
    target.tv_meet_recorder = null;
    target.tv_meet_member = null;
    target.file_layout = null;
    target.tv_meet_mark = null;

    // Each stored click target loses its listener and its reference, so no click reaches the
    // activity after unbind.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
