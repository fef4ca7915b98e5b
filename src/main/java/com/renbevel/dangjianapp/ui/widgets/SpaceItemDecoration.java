/*
 * Item decoration that reserves a gap around each item in getItemOffsets, picking the arrangement
 * from the RecyclerView's layout manager, and paints those reserved strips in onDraw. The gap is 0
 * until setSpace converts dp to pixels through DisplayUtils.dip2px; the colour starts transparent,
 * which skips drawing.
 */
package com.renbevel.dangjianapp.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renbevel.dangjianapp.utils.DisplayUtils;

/**
 * A gap of setSpace dp between the items of a list (or between the rows and columns of a grid),
 * filled with setSpaceColor.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    private int mSpace;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    public SpaceItemDecoration(Context context) {
        mContext = context;
        mPaint.setColor(Color.TRANSPARENT);
    }

    public SpaceItemDecoration setSpace(int dp) {
        mSpace = DisplayUtils.dip2px(mContext, dp);
        return this;
    }

    public SpaceItemDecoration setSpaceColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed has no adapter position and gets no gap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            // Each column gives up the same total, mSpace minus mSpace / spanCount, so widths stay
            // equal. Example: 3 spans and 30 px give columns left/right 0/20, 10/10 and 20/0, so
            // every gap between columns is 30 and the outer edges get none; the first row has no
            // top gap.
            int column = position % spanCount;
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            outRect.top = position < spanCount ? 0 : mSpace;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lists put the gap left of every item but the first; vertical lists and
            // any other layout manager put it above every item but the first.
            outRect.left = position == 0 ? 0 : mSpace;
        } else {
            outRect.top = position == 0 ? 0 : mSpace;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (Color.alpha(mPaint.getColor()) == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // Fills the four strips between the decorated bounds (margins included) and the
            // child's own edges: above, below, left and right.
            c.drawRect(mBounds.left, mBounds.top, mBounds.right, t, mPaint);
            c.drawRect(mBounds.left, b, mBounds.right, mBounds.bottom, mPaint);
            c.drawRect(mBounds.left, t, l, b, mPaint);
            c.drawRect(r, t, mBounds.right, b, mPaint);
        }
    }
}
