/*
 * Shows a CircularProgressDrawable in a 56dp ImageView as a RefreshHeader. Pulling grows its arc
 * and arrow, refreshing hides the arrow and spins it, and completion stops it. getView must run
 * before the other callbacks, because it creates the drawable that all of them change.
 */
package com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout.refreshhead;

import android.support.annotation.NonNull;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout.HorizontalRefreshLayout;
import com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout.RefreshHeader;
import com.renbevel.dangjianapp.utils.DisplayUtils;

/**
 * A circular progress arrow: it grows with the pull and spins while refreshing.
 */
public class MaterialRefreshHeader implements RefreshHeader {
    /**
     * Used only to pick the direction the arc turns while it is pulled.
     */
    private final int startOrEnd;
    private CircularProgressDrawable mDrawable;

    /**
     * @param startOrEnd HorizontalRefreshLayout.LEFT or RIGHT, the side the header is on
     */
    public MaterialRefreshHeader(int startOrEnd) {
        this.startOrEnd = startOrEnd;
    }

    @NonNull
    @Override
    public View getView(ViewGroup container) {
        ImageView imageView = new ImageView(container.getContext());
        mDrawable = new CircularProgressDrawable(container.getContext());
        mDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        mDrawable.setColorSchemeColors(0xffd81e06);
        mDrawable.setArrowEnabled(true);
        imageView.setImageDrawable(mDrawable);
        int size = DisplayUtils.dip2px(container.getContext(), 56);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        // CENTER keeps the drawable at its own size instead of scaling it to the view.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return imageView;
    }

    @Override
    public void onStart(int dragPosition, View head) {
        // Clears any spin or arc left over from the previous pull.
        mDrawable.stop();
        mDrawable.setArrowEnabled(true);
        mDrawable.setStartEndTrim(0f, 0f);
    }

    @Override
    public void onDragging(float distance, float percent, View head) {
        // At percent 1 the arc covers 0.8 of the circle. At 0.5 it covers 0.4 with rotation 0.25,
        // and a RIGHT header negates the rotation so its arc turns the other way.
        mDrawable.setStartEndTrim(0f, 0.8f * percent);
        mDrawable.setArrowScale(percent);
        mDrawable.setProgressRotation(startOrEnd == HorizontalRefreshLayout.LEFT ? percent / 2 : -percent / 2);
    }

    @Override
    public void onRefreshing(View head) {
        mDrawable.setArrowEnabled(false);
        mDrawable.start();
    }

    @Override
    public void onComplete(View head) {
        mDrawable.stop();
    }
}
