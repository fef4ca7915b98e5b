// Stand-in for FlycoTabLayout's SegmentTabLayout: a row of text tabs, the current one filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = 0xFFE53935;
    private OnTabSelectListener listener;
    private int current;
    ViewPager viewPager;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // Colours are fixed; the library's tl_ colour attributes given in XML are ignored.
        super(context, attrs);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, COLOR);
        setBackground(border);
    }

    /**
     * An empty array gives no tabs here, where the library throws IllegalStateException.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            int position = i;
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                    return;
                }
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(current < titles.length ? current : 0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? COLOR : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : COLOR);
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
    }
}
