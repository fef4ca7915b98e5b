// Stand-in for SmartRefreshLayout 1.x api.RefreshHeader: a View shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    int PULLING = 0, RELEASE = 1, WORKING = 2;

    /** One of PULLING, RELEASE, WORKING. */
    void onState(int state);
}
