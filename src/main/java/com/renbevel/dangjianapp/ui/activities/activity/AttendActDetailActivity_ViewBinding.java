/*
 * Binds AttendActDetailActivity's views by id under a root view and sends clicks from six views to
 * its one onViewClicked method, which must tell them apart by id. Three buttons, display, signin
 * and quit, are both stored in fields and used as click targets. The back arrow, btn_not and the
 * member icon are click targets only. Each clickable view is also kept in a private field, so
 * unbind can detach its listener after nulling the activity's twenty view fields; unbind may run
 * only once.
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
import com.renbevel.dangjianapp.ui.im.widget.InputBarLayout;

public class AttendActDetailActivity_ViewBinding implements Unbinder {
  private AttendActDetailActivity target;

  /**
   * Each of the six view fields in this group keeps one click target, used only by unbind to
   * remove its listener.
   */
  private View view2131296502;

  private View view2131296597;

  private View view2131296346;

  private View view2131296343;

  private View view2131296339;

  private View view2131296517;

  @UiThread
  public AttendActDetailActivity_ViewBinding(AttendActDetailActivity target) {
    // The decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendActDetailActivity_ViewBinding(final AttendActDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws if the id is missing or the view has another type, so the layout
    // must supply all twenty fields and six click targets.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_noticle_content = Utils.findRequiredViewAsType(source, R.id.noticle_content, "field 'fl_noticle_content'", FrameLayout.class);
    // One lookup serves two uses: the view found is cast to Button for the display field and also
    // gets the click listener; the description text names both, so an error message says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.notice_display, "field 'display' and method 'onViewClicked'");
    target.display = Utils.castView(view, R.id.notice_display, "field 'display'", Button.class);
    view2131296597 = view;
    // Debouncing drops rapid repeat taps, so one tap on a button reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'quit' and method 'onViewClicked'");
    target.quit = Utils.castView(view, R.id.btn_quit, "field 'quit'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to file_layout the views are only assigned to fields and get no listener.
    target.dangyuanLayout = Utils.findRequiredViewAsType(source, R.id.dangyuan_layout, "field 'dangyuanLayout'", LinearLayout.class);
    target.qunzLayout = Utils.findRequiredViewAsType(source, R.id.qunz_layout, "field 'qunzLayout'", LinearLayout.class);
    // input_bar is typed as InputBarLayout here, while the meeting-detail binding takes the same
    // id as InputVoteBarLayout.
    target.inputbarLayout = Utils.findRequiredViewAsType(source, R.id.input_bar, "field 'inputbarLayout'", InputBarLayout.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_time_remind, "field 'tv_remind'", TextView.class);
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_act_sponsor = Utils.findRequiredViewAsType(source, R.id.tv_act_sponsor, "field 'tv_act_sponsor'", TextView.class);
    target.tv_act_theme = Utils.findRequiredViewAsType(source, R.id.tv_act_theme, "field 'tv_act_theme'", TextView.class);
    target.tv_act_manage = Utils.findRequiredViewAsType(source, R.id.tv_act_manage, "field 'tv_act_manage'", TextView.class);
    target.tv_act_time = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tv_act_time'", TextView.class);
    target.tv_act_where = Utils.findRequiredViewAsType(source, R.id.tv_act_where, "field 'tv_act_where'", TextView.class);
    target.tv_act_max = Utils.findRequiredViewAsType(source, R.id.tv_act_max, "field 'tv_act_max'", TextView.class);
    target.tv_act_mark = Utils.findRequiredViewAsType(source, R.id.tv_act_mark, "field 'tv_act_mark'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    // The back arrow, btn_not and iv_member get no field; the binding keeps them only in its
    // private view fields.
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
    AttendActDetailActivity target = this.target;
    // Clearing target before the rest makes a second unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so using one of these fields later gives a
    // NullPointerException.
    target.mDrawerLayout = null;
    target.textView_title = null;
    target.recyclerView = null;
    target.fl_noticle_content = null;
    target.display = null;
    target.signin = null;
    target.quit = null;
    target.dangyuanLayout = null;
    target.qunzLayout = null;
    target.inputbarLayout = null;
    target.tv_remind = null;
    target.tv_act_title = null;
    target.tv_act_sponsor = null;
    target.tv_act_theme = null;
    target.tv_act_manage = null;
    target.tv_act_time = null;
    target.tv_act_where = null;
    target.tv_act_max = null;
    target.tv_act_mark = null;
    target.file_layout = null;

    // Listeners are removed from all six click targets, so a late click can no longer reach the
    // activity.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
