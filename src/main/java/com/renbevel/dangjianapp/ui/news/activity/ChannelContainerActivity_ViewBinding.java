/*
 * ButterKnife binding for ChannelContainerActivity. It looks up the toolbar title and the back
 * icon in a source view and assigns the title to the activity field. It forwards back-icon clicks
 * to onViewClicked. unbind detaches both, and a second call throws.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class ChannelContainerActivity_ViewBinding implements Unbinder {
  private ChannelContainerActivity target;

  /**
   * Keeps the back-icon view so unbind can remove its click listener.
   */
  private View view2131296502;

  @UiThread
  public ChannelContainerActivity_ViewBinding(ChannelContainerActivity target) {
    // Uses the window decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelContainerActivity_ViewBinding(final ChannelContainerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or has the wrong type.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelContainerActivity target = this.target;
    // A null target marks the bindings as already cleared, so repeated unbind calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
