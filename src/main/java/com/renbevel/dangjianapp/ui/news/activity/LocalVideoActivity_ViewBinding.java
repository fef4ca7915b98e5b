/*
 * Binds LocalVideoActivity's player field and back-button click to views found under a root view,
 * and clears them in unbind. The one-argument constructor uses the window's decor view as that
 * root. A missing or mistyped view fails the lookup. A second unbind throws IllegalStateException
 * because the target has already been nulled.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.mxplayer.CustomView.MyJZVideoPlayerStandard;

public class LocalVideoActivity_ViewBinding implements Unbinder {
  private LocalVideoActivity target;

  /**
   * Held so unbind can remove the listener from the back button.
   */
  private View view2131296502;

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoActivity_ViewBinding(final LocalVideoActivity target, View source) {
    this.target = target;

    View view;
    target.myJZVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJZVideoPlayerStandard'", MyJZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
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
    LocalVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJZVideoPlayerStandard = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
