/*
 * Binds MineFragment's title, name and group text views. It wires six click targets (back, header,
 * change password, approvals, text size and update check) to the one onViewClicked, which chooses
 * the action by view id. Each target's view is stored so unbind can remove its listener. unbind
 * nulls the fragment's fields, clears the listeners and throws if run a second time.
 */
package com.renbevel.dangjianapp.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per click target, each used only by unbind to detach its listener.
   */
  private View viewBack;
  private View viewHead;
  private View viewChangePasswd;
  private View viewAuditing;
  private View viewTxtSize;
  private View viewCheckUpdate;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for each of the six click targets and then copied into that target's
    // field.
    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_name'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_mine_group, "field 'tv_group'", TextView.class);
    // Every id must exist in the layout. A missing one makes binding fail with an exception naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debouncing drops repeated taps that come before the first is handled, for example a double
    // tap that would open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_head, "method 'onViewClicked'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_passwd, "method 'onViewClicked'");
    viewChangePasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auditing, "method 'onViewClicked'");
    viewAuditing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt_size, "method 'onViewClicked'");
    viewTxtSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    viewCheckUpdate = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the cleanup, so a second unbind fails at the check above instead of touching
    // released views.
    this.target = null;

    target.textView_title = null;
    target.tv_name = null;
    target.tv_group = null;

    // The listeners are removed in the order they were set, and each view reference is dropped
    // right after.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewChangePasswd.setOnClickListener(null);
    viewChangePasswd = null;
    viewAuditing.setOnClickListener(null);
    viewAuditing = null;
    viewTxtSize.setOnClickListener(null);
    viewTxtSize = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
  }
}
