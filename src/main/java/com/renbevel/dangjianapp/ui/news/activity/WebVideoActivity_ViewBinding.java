/*
 * Connects WebVideoActivity to its layout. It fills the title and WebView fields and routes
 * back-button clicks to onViewClicked; unbind clears both fields and detaches that one listener.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class WebVideoActivity_ViewBinding implements Unbinder {
  private WebVideoActivity target;

  private View view2131296502;

  @UiThread
  public WebVideoActivity_ViewBinding(WebVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoActivity_ViewBinding(final WebVideoActivity target, View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    // This binds id webview, not the wb_content id used by the article screen, so the video layout
    // must declare this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296502 = view;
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
    WebVideoActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.webView = null;

    // Drops the back view's listener so the view no longer refers to the activity.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
