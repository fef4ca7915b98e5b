/*
 * Holds only the callback type that ChatBottomView uses to report bottom-icon taps.
 */
package com.renbevel.dangjianapp.ui.im.widget;

/**
 * 底部栏图标的点击回调
 */
public class HeadIconSelectorView {

    public interface OnHeadIconClickListener {
        void onClick(int index);
    }
}
