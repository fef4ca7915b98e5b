/*
 * Connects a SquareActDetailActivity to its layout: each annotated view field is looked up by id
 * and cast to its type, and the join button and back icon both forward clicks to onViewClicked.
 * unbind reverses this by clearing every field and listener, and may run only once per binding.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class SquareActDetailActivity_ViewBinding implements Unbinder {
    private SquareActDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners; the activity's own fields are cleared
     * separately.
     */
    private View btnPartinView;
    private View ivBackView;

    @UiThread
    public SquareActDetailActivity_ViewBinding(SquareActDetailActivity target) {
        // Uses the window's decor view as the search root, so the content layout must be in place
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareActDetailActivity_ViewBinding(final SquareActDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so the layout
        // and the field types must stay in step.
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.tv_act_sponsor = Utils.findRequiredViewAsType(source, R.id.tv_act_sponsor, "field 'tv_act_sponsor'", TextView.class);
        target.tv_act_theme = Utils.findRequiredViewAsType(source, R.id.tv_act_theme, "field 'tv_act_theme'", TextView.class);
        target.tv_act_manage = Utils.findRequiredViewAsType(source, R.id.tv_act_manage, "field 'tv_act_manage'", TextView.class);
        target.tv_act_time = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tv_act_time'", TextView.class);
        target.tv_act_where = Utils.findRequiredViewAsType(source, R.id.tv_act_where, "field 'tv_act_where'", TextView.class);
        target.tv_act_max = Utils.findRequiredViewAsType(source, R.id.tv_act_max, "field 'tv_act_max'", TextView.class);
        target.tv_act_mark = Utils.findRequiredViewAsType(source, R.id.tv_act_mark, "field 'tv_act_mark'", TextView.class);
        target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
        target.ll_user1 = Utils.findRequiredViewAsType(source, R.id.ll_user1, "field 'll_user1'", LinearLayout.class);
        target.ll_user2 = Utils.findRequiredViewAsType(source, R.id.ll_user2, "field 'll_user2'", LinearLayout.class);
        target.ll_user3 = Utils.findRequiredViewAsType(source, R.id.ll_user3, "field 'll_user3'", LinearLayout.class);
        target.iv_user_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_user1, "field 'iv_user_logo1'", ImageView.class);
        target.iv_user_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_user2, "field 'iv_user_logo2'", ImageView.class);
        target.iv_user_logo3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_user3, "field 'iv_user_logo3'", ImageView.class);
        target.tv_user_name1 = Utils.findRequiredViewAsType(source, R.id.tv_iv_logo_user1_name, "field 'tv_user_name1'", TextView.class);
        target.tv_user_name2 = Utils.findRequiredViewAsType(source, R.id.tv_iv_logo_user2_name, "field 'tv_user_name2'", TextView.class);
        target.tv_user_name3 = Utils.findRequiredViewAsType(source, R.id.tv_iv_logo_user3_name, "field 'tv_user_name3'", TextView.class);
        target.tv_user_more = Utils.findRequiredViewAsType(source, R.id.tv_user_more, "field 'tv_user_more'", TextView.class);
        target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
        View view;
        // The join button is both a field and a click source, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.btn_partin, "field 'btn_partin' and method 'onViewClicked'");
        target.btn_partin = Utils.castView(view, R.id.btn_partin, "field 'btn_partin'", Button.class);
        btnPartinView = view;
        // The debouncing listener ignores further clicks until its re-enable post runs, which
        // keeps a quick double tap from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field, only a handler, so only its View is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        SquareActDetailActivity target = this.target;
        // Reading and nulling target first makes a repeated unbind fail fast instead of touching
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object itself may live
        // on.
        target.textView_title = null;
        target.tv_act_title = null;
        target.tv_act_sponsor = null;
        target.tv_act_theme = null;
        target.tv_act_manage = null;
        target.tv_act_time = null;
        target.tv_act_where = null;
        target.tv_act_max = null;
        target.tv_act_mark = null;
        target.file_layout = null;
        target.ll_user1 = null;
        target.ll_user2 = null;
        target.ll_user3 = null;
        target.iv_user_logo1 = null;
        target.iv_user_logo2 = null;
        target.iv_user_logo3 = null;
        target.tv_user_name1 = null;
        target.tv_user_name2 = null;
        target.tv_user_name3 = null;
        target.tv_user_more = null;
        target.tv_all_count = null;
        target.btn_partin = null;

        // Detaching listeners stops the anonymous classes from keeping the activity reachable
        // through the views.
        btnPartinView.setOnClickListener(null);
        btnPartinView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
