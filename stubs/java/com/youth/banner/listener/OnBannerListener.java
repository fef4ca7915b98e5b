// Stand-in for Banner 1.x listener.OnBannerListener: a tap on the page at a position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
