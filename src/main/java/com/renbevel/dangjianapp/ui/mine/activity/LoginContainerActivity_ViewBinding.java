/*
 * Binds LoginContainerActivity's tab strip and pager fields from its layout and sends clicks on
 * the close icon to onViewClicked. unbind() removes that listener and clears the fields, and it
 * may be called only once.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renbevel.dangjianapp.R;

public class LoginContainerActivity_ViewBinding implements Unbinder {
    private LoginContainerActivity target;

    private View view2131296464;

    @UiThread
    public LoginContainerActivity_ViewBinding(LoginContainerActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginContainerActivity_ViewBinding(final LoginContainerActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // The close icon is looked up only to receive the listener; its view is kept so unbind()
        // can remove it.
        view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClicked'");
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginContainerActivity target = this.target;
        // Throws on a second call because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;

        view2131296464.setOnClickListener(null);
        view2131296464 = null;
    }
}
