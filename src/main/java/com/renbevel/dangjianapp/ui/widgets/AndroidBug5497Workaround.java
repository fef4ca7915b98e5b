package com.renbevel.dangjianapp.ui.widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's input above the soft keyboard where adjustResize does not work (full-screen or
 * translucent status bar): while the keyboard is up, the content's first child is cut to the
 * visible height.
 */
public class AndroidBug5497Workaround {
    private final View mChild;
    private int mUsableHeightPrevious;

    /**
     * @param content the activity's android.R.id.content view
     */
    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        mChild = ((ViewGroup) content).getChildAt(0);
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        mUsableHeightPrevious = usableHeight;
        int fullHeight = mChild.getRootView().getHeight();
        ViewGroup.LayoutParams lp = mChild.getLayoutParams();
        if (fullHeight - usableHeight > fullHeight / 4) {
            // The keyboard is up: end the content where the visible frame ends.
            int[] location = new int[2];
            ((View) mChild.getParent()).getLocationOnScreen(location);
            lp.height = usableHeight - location[1];
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChild.requestLayout();
    }
}
