/*
 * Builds a new PopupWindow of text rows from the stored MenuItems on every showAsDropDown call.
 * The setters only record settings that the next showAsDropDown reads. Rows are numbered from 0 in
 * list order. When dimming is on, the activity window's alpha drops while the menu is open, and
 * the dismiss listener sets it back to 1.
 */
package com.renbevel.dangjianapp.ui.widgets.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbevel.dangjianapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of MenuItems under an anchor view. A tap on a row closes the menu and then
 * calls the listener with the row's position; a tap outside closes it.
 */
public class TopRightMenu {
    private final Activity mContext;
    private PopupWindow mPopupWindow;
    /**
     * Popup size, WRAP_CONTENT by default; a fixed height makes the rows scroll inside the
     * ScrollView.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mDimBackground = true;
    private boolean mNeedAnimationStyle = true;
    /**
     * -1 asks PopupWindow for its default animation; 0, used when needAnimationStyle(false), opens
     * the menu without animation.
     */
    private int mAnimationStyle = -1;
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private OnMenuItemClickListener mListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public TopRightMenu(Activity context) {
        mContext = context;
    }

    public TopRightMenu setHeight(int height) {
        mHeight = height;
        return this;
    }

    public TopRightMenu setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * MenuItems carry no icon, so there is nothing to show either way.
     */
    public TopRightMenu showIcon(boolean show) {
        return this;
    }

    /** Darkens the screen behind the open menu. */
    public TopRightMenu dimBackground(boolean dim) {
        mDimBackground = dim;
        return this;
    }

    /** Whether the style of setAnimationStyle is used; without it the menu opens at once. */
    public TopRightMenu needAnimationStyle(boolean need) {
        mNeedAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    /** Replaces the rows. */
    public TopRightMenu addMenuList(List<MenuItem> items) {
        // Clearing first makes repeated calls replace the rows rather than add to them.
        mMenuItems.clear();
        mMenuItems.addAll(items);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        int padV = DisplayUtils.dip2px(mContext, 12), padH = DisplayUtils.dip2px(mContext, 20);
        for (int i = 0; i < mMenuItems.size(); i++) {
            // A final copy of the index for the click listener.
            final int position = i;
            TextView row = new TextView(mContext);
            row.setText(mMenuItems.get(i).getText());
            row.setTextSize(15);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Rows are at least 120dp wide, even with a WRAP_CONTENT popup width.
            row.setMinWidth(DisplayUtils.dip2px(mContext, 120));
            row.setPadding(padH, padV, padH, padV);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first also restores the window alpha; the listener then gets the
                    // 0-based position. With no listener, a tap only closes the menu.
                    mPopupWindow.dismiss();
                    if (mListener != null) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Lets the rows scroll when they are taller than a fixed popup height.
        ScrollView content = new ScrollView(mContext);
        content.addView(list);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(1, 0xffdddddd);
        background.setCornerRadius(DisplayUtils.dip2px(mContext, 4));

        // A focusable popup takes touches and key events while it is open.
        mPopupWindow = new PopupWindow(content, mWidth, mHeight, true);
        // Besides drawing the border and corners, the background works with setOutsideTouchable so
        // that a tap outside closes the popup.
        mPopupWindow.setBackgroundDrawable(background);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(mNeedAnimationStyle ? mAnimationStyle : 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity whether or not dimming was applied.
                setBackgroundAlpha(1f);
            }
        });
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        // Dims to 70% only after the popup is shown.
        if (mDimBackground) {
            setBackgroundAlpha(0.7f);
        }
        return this;
    }

    private void setBackgroundAlpha(float alpha) {
        // The alpha applies to the whole activity window behind the popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
