package com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout;

/**
 * Called when a sideways pull past the header is released: at the start of the list (left) or at
 * its end (right). The receiver calls HorizontalRefreshLayout.onRefreshComplete when done.
 */
public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
