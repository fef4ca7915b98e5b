/*
 * Binds LoginFragment's phone field, password field and visibility checkbox from the given root
 * view. Taps on the login button and the find-password link both go to onViewClicked, which tells
 * them apart by view id. unbind nulls those fields, detaches both listeners and throws if called
 * twice.
 */
package com.renbevel.dangjianapp.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Both clickable views are stored only so unbind can remove their listeners.
   */
  private View viewLogin;
  private View viewFindPasswd;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // One local is reused for each click target before it is stored in its field.
    View view;
    target.ed_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'ed_tel'", EditText.class);
    target.ed_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'ed_passwd'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.passwd_can_see, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewLogin = view;
    // The debouncing listener drops a repeated click that comes before the first one is handled,
    // so a fast double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_passwd, "method 'onViewClicked'");
    viewFindPasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup, so any later unbind hits the check above.
    this.target = null;

    target.ed_tel = null;
    target.ed_passwd = null;
    target.checkBox = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFindPasswd.setOnClickListener(null);
    viewFindPasswd = null;
  }
}
