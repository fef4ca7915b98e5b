/*
 * Connects LocalMeetDetailActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also wires the back button and the attendance text
 * to the activity's onViewClicked through debouncing click listeners. The binding keeps the
 * activity and both clickable views so that unbind can later null every field and detach the
 * listeners. unbind works once; a second call throws because target is already cleared.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class LocalMeetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private LocalMeetDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back button.
   */
  private View viewBack;

  /**
   * Kept for the same reason, for the attendance view.
   */
  private View viewAttence;

  @UiThread
  public LocalMeetDetailActivity_ViewBinding(LocalMeetDetailActivity target) {
    // Searches from the window's decor view, so each bound id must exist somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalMeetDetailActivity_ViewBinding(final LocalMeetDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.tv_meet_title = Utils.findRequiredViewAsType(source, R.id.tv_meet_title, "field 'tv_meet_title'", TextView.class);
    target.tv_meet_theme = Utils.findRequiredViewAsType(source, R.id.tv_meet_theme, "field 'tv_meet_theme'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_where = Utils.findRequiredViewAsType(source, R.id.tv_meet_where, "field 'tv_meet_where'", TextView.class);
    target.tv_meet_holder = Utils.findRequiredViewAsType(source, R.id.tv_meet_holder, "field 'tv_meet_holder'", TextView.class);
    target.tv_meet_recorder = Utils.findRequiredViewAsType(source, R.id.tv_meet_recorder, "field 'tv_meet_recorder'", TextView.class);
    target.tv_meet_mark = Utils.findRequiredViewAsType(source, R.id.tv_meet_mark, "field 'tv_meet_mark'", TextView.class);
    target.tv_meet_content = Utils.findRequiredViewAsType(source, R.id.tv_meet_content, "field 'tv_meet_content'", TextView.class);
    target.tv_meet_vote = Utils.findRequiredViewAsType(source, R.id.tv_meet_vote, "field 'tv_meet_vote'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    // Both clickable views call the same onViewClicked, so the activity tells them apart by the id
    // of the view passed in. The debouncing listener swallows rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet_attence, "method 'onViewClicked'");
    viewAttence = view;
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
    LocalMeetDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.tv_meet_title = null;
    target.tv_meet_theme = null;
    target.tv_meet_time = null;
    target.tv_meet_where = null;
    target.tv_meet_holder = null;
    target.tv_meet_recorder = null;
    target.tv_meet_mark = null;
    target.tv_meet_content = null;
    target.tv_meet_vote = null;
    target.file_layout = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAttence.setOnClickListener(null);
    viewAttence = null;
  }
}
