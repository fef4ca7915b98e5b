/*
 * Binds LocalActDetailActivity's annotated fields to views found under a root view, and wires the
 * iv_share and iv_back clicks to its onViewClicked method. The one-argument constructor uses the
 * window's decor view as that root, so the layout must already be set, or the required-view
 * lookups throw. unbind reverses every assignment and listener and may run only once.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class LocalActDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. null afterwards marks the binding as cleared.
     */
    private LocalActDetailActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View ivShareView;
    private View ivBackView;

    @UiThread
    public LocalActDetailActivity_ViewBinding(LocalActDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalActDetailActivity_ViewBinding(final LocalActDetailActivity target, View source) {
        this.target = target;

        View view;
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        // iv_share is both a bound field and a click source, so it is looked up once as a View,
        // cast for the field, then reused for the listener. The description names both uses for
        // the lookup error message.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", LinearLayout.class);
        ivShareView = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap does not share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_btn_bottom = Utils.findRequiredViewAsType(source, R.id.ll_btn_bottom, "field 'll_btn_bottom'", LinearLayout.class);
        target.btn_word = Utils.findRequiredViewAsType(source, R.id.btn_word, "field 'btn_word'", Button.class);
        target.btn_pdf = Utils.findRequiredViewAsType(source, R.id.btn_pdf, "field 'btn_pdf'", Button.class);
        target.view_div = Utils.findRequiredView(source, R.id.view_div, "field 'view_div'");
        // iv_back has no field and is looked up only to receive the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        LocalActDetailActivity target = this.target;
        // A second unbind call fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the activity from holding views after unbinding.
        target.textView_title = null;
        target.webView = null;
        target.iv_share = null;
        target.ll_btn_bottom = null;
        target.btn_word = null;
        target.btn_pdf = null;
        target.view_div = null;

        // The listeners capture the target, so they are detached as well.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
