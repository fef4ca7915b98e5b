/*
 * Binds ActOpenFragment's two views: the constructor finds the RecyclerView and RefreshLayout by
 * id in the inflated layout and writes them into the fragment's fields, failing with an error that
 * names the field if a view is absent or has the wrong type. unbind nulls both fields and the
 * stored target.
 */
package com.renbevel.dangjianapp.ui.moments.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ActOpenFragment_ViewBinding implements Unbinder {
    private ActOpenFragment target;

    @UiThread
    public ActOpenFragment_ViewBinding(ActOpenFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActOpenFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
