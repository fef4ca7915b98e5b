/*
 * set reuses existing child ImageViews by index, creates new ones only when more are needed, and
 * hides any extras. It records the shown views in visibleViews keyed by position. onMeasure gives
 * every shown cell the same square size, onLayout places the cells row by row with a fixed gap,
 * and onClick passes visibleViews and the full-size list to the Callback.
 */
package com.renbevel.dangjianapp.ui.moments.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A post's pictures as a grid of up to three square cells a row; a tap hands the picture, all
 * shown pictures (by position) and the full-size list to the callback.
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {

    public interface Callback {
        void onThumbPictureClick(ImageView clickedImage, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    /**
     * The 4dp gap between cells, in pixels, used by both measuring and layout.
     */
    private final int space;
    private final SparseArray<ImageView> visibleViews = new SparseArray<>();
    private List<Uri> fullList;
    private Callback callback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the thumbnails; a null or empty list hides the grid. */
    public void set(List<Uri> thumbList, List<Uri> fullList) {
        this.fullList = fullList;
        // Cleared so measuring, layout and click callbacks see only the current pictures; hidden
        // children are left out.
        visibleViews.clear();
        int n = thumbList == null ? 0 : thumbList.size();
        setVisibility(n == 0 ? GONE : VISIBLE);
        for (int i = 0; i < n; i++) {
            ImageView iv;
            // Children are reused by index, so rebinding a recycled row does not add new views.
            if (i < getChildCount()) {
                iv = (ImageView) getChildAt(i);
            } else {
                iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundColor(0xffeeeeee);
                // The click listener is attached only when a view is created; reused views keep
                // it.
                iv.setOnClickListener(this);
                addView(iv);
            }
            iv.setVisibility(VISIBLE);
            Glide.with(getContext()).load(thumbList.get(i)).into(iv);
            visibleViews.put(i, iv);
        }
        for (int i = n; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = visibleViews.size();
        // A single picture gets two thirds of the width. Otherwise three cells and two gaps share
        // the width. For example, width 900 and space 12 give cells of 292, and a single picture
        // gets 600.
        int cell = n == 1 ? width * 2 / 3 : (width - 2 * space) / 3;
        // Rounds up: 4 pictures need 2 rows, and 0 pictures need 0.
        int rows = (n + 2) / 3;
        for (int i = 0; i < n; i++) {
            visibleViews.valueAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // The height is the rows of cells plus the gaps between rows. For example, 4 pictures with
        // cell 292 and space 12 give 2 * 292 + 12 = 596, and with no pictures the height is 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < visibleViews.size(); i++) {
            View v = visibleViews.valueAt(i);
            // Column is i % 3 and row is i / 3. For example, i = 4 with cell 292 and space 12 sits
            // at x 304, y 304.
            int x = (i % 3) * (v.getMeasuredWidth() + space);
            int y = (i / 3) * (v.getMeasuredHeight() + space);
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Hands over the live visibleViews, which the next set call clears, and the full list
            // exactly as it was given to set, possibly null.
            callback.onThumbPictureClick((ImageView) v, visibleViews, fullList);
        }
    }
}
