/*
 * Butter Knife binding for MeetingAttenceActivity. The constructor looks up each annotated view by
 * id in the source view, casts it to the field's type and assigns it on the activity, then wires
 * the back icon to onViewClicked. unbind reverses this by clearing every field and detaching the
 * listener. It may run only once, because a second call throws.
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

public class MeetingAttenceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private MeetingAttenceActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view7f0900f6;

  @UiThread
  public MeetingAttenceActivity_ViewBinding(MeetingAttenceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingAttenceActivity_ViewBinding(final MeetingAttenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type; the
    // quoted text names the field in that error.
    target.tv_meet_title = Utils.findRequiredViewAsType(source, R.id.tv_meet_title, "field 'tv_meet_title'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_where = Utils.findRequiredViewAsType(source, R.id.tv_meet_where, "field 'tv_meet_where'", TextView.class);
    target.tv_meet_holder = Utils.findRequiredViewAsType(source, R.id.tv_meet_holder, "field 'tv_meet_holder'", TextView.class);
    target.tv_meet_recorder = Utils.findRequiredViewAsType(source, R.id.tv_meet_recorder, "field 'tv_meet_recorder'", TextView.class);
    target.tv_meet_member = Utils.findRequiredViewAsType(source, R.id.tv_meet_member, "field 'tv_meet_member'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    target.tv_meet_mark = Utils.findRequiredViewAsType(source, R.id.tv_meet_mark, "field 'tv_meet_mark'", TextView.class);
    target.tv_real_num = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tv_real_num'", TextView.class);
    target.tv_attence_num = Utils.findRequiredViewAsType(source, R.id.tv_attence_num, "field 'tv_attence_num'", TextView.class);
    target.tv_leave_num = Utils.findRequiredViewAsType(source, R.id.tv_leave_num, "field 'tv_leave_num'", TextView.class);
    target.tv_approve_num = Utils.findRequiredViewAsType(source, R.id.tv_approve_num, "field 'tv_approve_num'", TextView.class);
    target.tv_real = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tv_real'", TextView.class);
    target.tv_attence = Utils.findRequiredViewAsType(source, R.id.tv_attence, "field 'tv_attence'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900f6 = view;
    // The debouncing listener keeps a rapid double tap on back from calling onViewClicked twice.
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
    MeetingAttenceActivity target = this.target;
    // Reading and nulling target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_meet_title = null;
    target.tv_meet_time = null;
    target.tv_meet_where = null;
    target.tv_meet_holder = null;
    target.tv_meet_recorder = null;
    target.tv_meet_member = null;
    target.file_layout = null;
    target.tv_meet_mark = null;
    target.tv_real_num = null;
    target.tv_attence_num = null;
    target.tv_leave_num = null;
    target.tv_approve_num = null;
    target.tv_real = null;
    target.tv_attence = null;
    target.tv_leave = null;
    target.tv_approve = null;

    // Detaching the listener removes the back view's reference to the activity through the
    // anonymous listener.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
