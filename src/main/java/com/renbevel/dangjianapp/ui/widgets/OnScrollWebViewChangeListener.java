package com.renbevel.dangjianapp.ui.widgets;

/**
 * Scroll positions of a MyWebView, new and old.
 */
public interface OnScrollWebViewChangeListener {
    void onScrollChanged(float l, float t, float oldl, float oldt);
}
