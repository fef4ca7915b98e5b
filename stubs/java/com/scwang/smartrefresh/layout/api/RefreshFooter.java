// Stand-in for SmartRefreshLayout 1.x api.RefreshFooter: a View shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /** One of RefreshHeader.PULLING, RELEASE, WORKING. */
    void onState(int state);
}
