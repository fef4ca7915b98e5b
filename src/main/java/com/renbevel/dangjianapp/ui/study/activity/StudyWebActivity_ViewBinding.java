/*
 * Binds StudyWebActivity's title text and WebView fields by id, and forwards back-button taps to
 * its onViewClicked, which finishes the activity. unbind detaches that listener and clears the
 * bound fields. A second unbind call throws because target is already null.
 */
package com.renbevel.dangjianapp.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class StudyWebActivity_ViewBinding implements Unbinder {
  private StudyWebActivity target;

  private View view7f080055;

  @UiThread
  public StudyWebActivity_ViewBinding(StudyWebActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyWebActivity_ViewBinding(final StudyWebActivity target, View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080055 = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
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
    StudyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.webView = null;

    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
