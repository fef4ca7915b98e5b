/*
 * Lets a horizontal list be pulled past either end by reading touches in dispatchTouchEvent before
 * the children see them. A pull starts only at an end the list cannot scroll further toward. The
 * list and that side's header then move together by half the finger's travel, and the header gets
 * progress calls. On release, a pull of at least one header width settles at one header width and
 * fires the callback; a shorter pull animates back to zero. mSide, mOffset and mAnimator are
 * shared by the drag, the release and the animation.
 */
package com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a horizontally scrolling list. Pulling sideways past the start (LEFT) or the end (RIGHT)
 * of the list drags it aside and shows that side's header; letting go after a pull as wide as the
 * header calls the RefreshCallBack, and the header stays until onRefreshComplete.
 */
public class HorizontalRefreshLayout extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Both arrays are indexed by LEFT (0) and RIGHT (1).
     */
    private final RefreshHeader[] mHeaders = new RefreshHeader[2];
    private final View[] mHeadViews = new View[2];
    private RefreshCallBack mCallback;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /** The side being pulled or refreshing, or -1. */
    private int mSide = -1;
    private boolean mDragging, mRefreshing;
    /**
     * Current horizontal translation of the list: positive while the LEFT header is shown,
     * negative for RIGHT.
     */
    private float mOffset;
    private ValueAnimator mAnimator;

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param startOrEnd LEFT or RIGHT
     */
    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        // Replacing a header removes the old view first, so each side keeps only one header view
        // in the layout.
        if (mHeadViews[startOrEnd] != null) {
            removeView(mHeadViews[startOrEnd]);
        }
        View view = header.getView(this);
        // Copies the layout params that getView set, so the header keeps its fixed size and gains
        // the side gravity.
        LayoutParams lp = new LayoutParams(view.getLayoutParams());
        lp.gravity = Gravity.CENTER_VERTICAL | (startOrEnd == LEFT ? Gravity.LEFT : Gravity.RIGHT);
        // The header stays hidden until a pull on its side starts.
        view.setVisibility(INVISIBLE);
        addView(view, lp);
        mHeaders[startOrEnd] = header;
        mHeadViews[startOrEnd] = view;
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mCallback = callback;
    }

    /**
     * Ends refreshing: the header slides away and the list back.
     */
    public void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaders[mSide].onComplete(mHeadViews[mSide]);
            animateTo(0);
        }
    }

    /** The first child that is not a header. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadViews[LEFT] && child != mHeadViews[RIGHT]) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // While refreshing, or when there is no list child, touches pass straight through, so the
        // list can't be pulled again until onRefreshComplete.
        if (target == null || mRefreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A drag begins only after the finger has moved more than the touch slop, and more
                // sideways than up or down.
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    // Moving the finger right pulls the start (LEFT); moving it left pulls the end
                    // (RIGHT).
                    int side = dx > 0 ? LEFT : RIGHT;
                    if (mHeaders[side] != null && !target.canScrollHorizontally(side == LEFT ? -1 : 1)) {
                        startDrag(side, ev);
                    }
                }
                if (mDragging) {
                    // The offset is half the finger's travel, clamped between zero and two header
                    // widths on the pulled side. With a 150px header, a 400px move to the right
                    // gives min(300, 200) = 200.
                    float offset = (ev.getX() - mDownX) / 2;
                    float max = 2f * headWidth();
                    setOffset(mSide == LEFT ? Math.min(max, Math.max(0, offset)) : Math.max(-max, Math.min(0, offset)));
                    float distance = Math.abs(mOffset);
                    mHeaders[mSide].onDragging(distance, Math.min(1f, distance / headWidth()), mHeadViews[mSide]);
                    // Consuming the move keeps it away from the list while it is dragged.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(int side, MotionEvent ev) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSide >= 0 && mSide != side) {
            // Hides the other side's header if an earlier pull left it showing.
            mHeadViews[mSide].setVisibility(INVISIBLE);
        }
        mDragging = true;
        mSide = side;
        // Resetting the down point starts the pull at offset zero here, instead of jumping by the
        // slop already travelled.
        mDownX = ev.getX();
        // The list stops following this gesture.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        // Keeps parent views from intercepting the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        mHeadViews[side].setVisibility(VISIBLE);
        mHeaders[side].onStart(side, mHeadViews[side]);
    }

    private void release() {
        // The threshold is one header width. With a 150px header, an offset of 160 starts a
        // refresh, and an offset of 120 springs back.
        if (Math.abs(mOffset) >= headWidth()) {
            mRefreshing = true;
            animateTo(mSide == LEFT ? headWidth() : -headWidth());
            mHeaders[mSide].onRefreshing(mHeadViews[mSide]);
            if (mCallback != null) {
                if (mSide == LEFT) {
                    mCallback.onLeftRefreshing();
                } else {
                    mCallback.onRightRefreshing();
                }
            }
        } else {
            mHeaders[mSide].onComplete(mHeadViews[mSide]);
            animateTo(0);
        }
    }

    private int headWidth() {
        // At least 1, so the percent passed to onDragging never divides by zero before the header
        // is laid out.
        return Math.max(1, mHeadViews[mSide].getWidth());
    }

    private void setOffset(float offset) {
        mOffset = offset;
        getTarget().setTranslationX(offset);
        View head = mHeadViews[mSide];
        // Each header sits one of its own widths beyond its edge. At offset 0 it is just off
        // screen, and at one header width it is fully in view.
        head.setTranslationX(mSide == LEFT ? offset - head.getWidth() : offset + head.getWidth());
        // At rest the header is hidden so it never shows behind the list.
        if (offset == 0) {
            head.setVisibility(INVISIBLE);
        }
    }

    private void animateTo(float offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Animates from the current offset and cancels any running animation first, so only one
        // animation drives setOffset.
        mAnimator = ValueAnimator.ofFloat(mOffset, offset);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
