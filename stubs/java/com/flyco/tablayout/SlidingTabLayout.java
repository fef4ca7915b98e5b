// Stand-in for FlycoTabLayout's SlidingTabLayout: text tabs that follow and drive a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends SegmentTabLayout {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Titles aren't checked against the page count; the library throws on a mismatch.
     */
    public void setViewPager(ViewPager pager, String[] titles) {
        viewPager = pager;
        setTabData(titles);
        setCurrentTab(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }
}
