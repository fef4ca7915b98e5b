// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): wraps one content view;
// a pull down at its top refreshes, a pull up at its end (or reaching the end, with auto load more) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final float density = getResources().getDisplayMetrics().density;
    private final int slop;
    private View header, footer, content;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    /**
     * One field holds both kinds of listener, so a later setOnRefreshListener turns load more off;
     * the library keeps the two listeners apart.
     */
    private OnRefreshListener listener;
    private int headerHeight = (int) (60 * density), footerHeight = (int) (50 * density);
    /** state: 0 idle, 1 refreshing, -1 loading more; drag: 1 pulling the header, -1 the footer. */
    private int state, drag;
    /**
     * Auto load more starts off here, while the library enables it by default.
     */
    private boolean loadMore = true, autoLoadMore;
    private float y0;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (autoLoadMore && state == 0 && canLoadMore() && content.canScrollVertically(-1)
                    && !content.canScrollVertically(1)) start(-1);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) != header && getChildAt(i) != footer) content = getChildAt(i);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bringChildToFront(footer);
    }

    private View replace(View old, Object view, int index) {
        if (old != null) removeView(old);
        View v = (View) view;
        v.setVisibility(GONE);
        addView(v, index, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return v;
    }

    @Override
    public void setRefreshHeader(RefreshHeader h) {
        header = replace(header, h, 0);
        refreshHeader = h;
    }

    @Override
    public void setRefreshFooter(RefreshFooter f) {
        footer = replace(footer, f, -1);
        refreshFooter = f;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener l) {
        listener = l;
    }

    @Override
    public void setHeaderHeight(float dp) {
        headerHeight = (int) (dp * density);
    }

    @Override
    public void setFooterHeight(float dp) {
        footerHeight = (int) (dp * density);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        loadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    @Override
    public void autoRefresh() {
        // The header appears at full height at once, where the library animates it open.
        post(() -> {
            if (state == 0) start(1);
        });
    }

    @Override
    public void finishRefresh() {
        finish(1);
    }

    @Override
    public void finishRefresh(boolean success) {
        // The success flag is ignored; the library's classic header shows a failure text when it
        // is false.
        finish(1);
    }

    @Override
    public void finishLoadMore() {
        finish(-1);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finish(-1);
    }

    private boolean canLoadMore() {
        return loadMore && content != null && listener instanceof OnRefreshLoadMoreListener;
    }

    private void show(int dir, int height, int st) {
        View v = dir > 0 ? header : footer;
        v.getLayoutParams().height = height;
        v.setVisibility(height > 0 ? VISIBLE : GONE);
        v.requestLayout();
        if (dir > 0) refreshHeader.onState(st);
        else refreshFooter.onState(st);
    }

    private void start(int dir) {
        state = dir;
        show(dir, dir > 0 ? headerHeight : footerHeight, RefreshHeader.WORKING);
        if (dir < 0) ((OnRefreshLoadMoreListener) listener).onLoadMore(this);
        else if (listener != null) listener.onRefresh(this);
    }

    private void finish(int dir) {
        if (state != dir) return;
        state = 0;
        show(dir, 0, RefreshHeader.PULLING);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            y0 = e.getY();
            drag = 0;
        } else if (action == MotionEvent.ACTION_MOVE && state == 0 && content != null) {
            float dy = e.getY() - y0;
            if (drag == 0 && (dy > slop && !content.canScrollVertically(-1)
                    || dy < -slop && canLoadMore() && !content.canScrollVertically(1))) {
                drag = dy > 0 ? 1 : -1;
                y0 = e.getY();
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (drag != 0) {
                int h = Math.max(0, (int) ((e.getY() - y0) * drag / 2));
                show(drag, h, h >= (drag > 0 ? headerHeight : footerHeight) ? RefreshHeader.RELEASE : RefreshHeader.PULLING);
                return true;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && drag != 0) {
            int d = drag;
            drag = 0;
            if ((d > 0 ? header : footer).getLayoutParams().height >= (d > 0 ? headerHeight : footerHeight)) start(d);
            else show(d, 0, RefreshHeader.PULLING);
            return true;
        }
        return super.dispatchTouchEvent(e);
    }
}
