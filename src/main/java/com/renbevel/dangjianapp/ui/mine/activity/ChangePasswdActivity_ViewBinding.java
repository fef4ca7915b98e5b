/*
 * Connects ChangePasswdActivity's annotated fields and its click method to the views in its
 * layout, and later undoes that connection. The constructor looks up each view by id, casts it and
 * assigns it to the activity's field. For btn_change, get_code and iv_back it also installs a
 * listener that forwards clicks to onViewClicked. unbind clears the same fields and listeners, and
 * it can succeed only once per binding.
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

public class ChangePasswdActivity_ViewBinding implements Unbinder {
  private ChangePasswdActivity target;

  private View btnChangeView;

  private View btnCodeView;

  private View ivBackView;

  @UiThread
  public ChangePasswdActivity_ViewBinding(ChangePasswdActivity target) {
    // The activity's window decor view becomes the lookup root, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswdActivity_ViewBinding(final ChangePasswdActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
    // the quoted text names the field in that error.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textView_title'", TextView.class);
    target.ed_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'ed_passwd'", EditText.class);
    target.ed_repasswd = Utils.findRequiredViewAsType(source, R.id.et_repasswd, "field 'ed_repasswd'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'ed_code'", EditText.class);
    target.ed_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'ed_tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onViewClicked'");
    target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", Button.class);
    // The raw view is kept so unbind can remove its click listener later.
    btnChangeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'btn_code' and method 'onViewClicked'");
    target.btn_code = Utils.castView(view, R.id.get_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.passwd_can_see, "field 'checkBox'", CheckBox.class);
    // The back icon has no field; it is looked up only so the click forwarder can be attached.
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
    ChangePasswdActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the views again.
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

    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
