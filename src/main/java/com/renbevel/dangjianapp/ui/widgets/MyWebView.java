/*
 * WebView that passes each scroll change, after the normal handling, to an optional
 * OnScrollWebViewChangeListener.
 */
package com.renbevel.dangjianapp.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling.
 */
public class MyWebView extends WebView {
    private OnScrollWebViewChangeListener mListener;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollWebChangeListener(OnScrollWebViewChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // The int positions widen to the listener's float parameters, new position first, then
            // the old one.
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
