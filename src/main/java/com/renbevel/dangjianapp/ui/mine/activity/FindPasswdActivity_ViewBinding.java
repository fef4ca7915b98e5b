/*
 * Connects FindPasswdActivity to its layout: it looks up each annotated view by ID, stores it in
 * the activity's fields, and routes clicks on the change button, the code button and the back icon
 * to onViewClicked. The views that get listeners are also kept in fields of their own, so unbind()
 * can detach those listeners and clear every reference it set. Construction must happen after the
 * layout is in place, and unbind() may run once per instance.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class FindPasswdActivity_ViewBinding implements Unbinder {
    private FindPasswdActivity target;

    private View view2131296333;
    private View view2131296502;
    private View view2131296467;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public FindPasswdActivity_ViewBinding(FindPasswdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswdActivity_ViewBinding(final FindPasswdActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an ID is missing from the layout or the view has
        // another type, so the layout and the fields must stay in step.
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
        target.ed_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'ed_passwd'", EditText.class);
        target.ed_repasswd = Utils.findRequiredViewAsType(source, R.id.et_repasswd, "field 'ed_repasswd'", EditText.class);
        target.ed_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'ed_code'", EditText.class);
        target.ed_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'ed_tel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onViewClicked'");
        target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", Button.class);
        view2131296333 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, which
        // limits double submits of the change request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_code, "field 'btn_code' and method 'onViewClicked'");
        target.btn_code = Utils.castView(view, R.id.get_code, "field 'btn_code'", Button.class);
        view2131296467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.passwd_can_see, "field 'checkBox'", CheckBox.class);
        // The back icon has no field; it is looked up only so the click listener can be attached.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296502 = view;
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
        FindPasswdActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_title = null;
        target.ed_passwd = null;
        target.ed_repasswd = null;
        target.ed_code = null;
        target.ed_tel = null;
        target.btn_change = null;
        target.btn_code = null;
        target.checkBox = null;

        // Removing each listener drops its reference to the activity; the view fields are then
        // cleared too.
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
    }
}
