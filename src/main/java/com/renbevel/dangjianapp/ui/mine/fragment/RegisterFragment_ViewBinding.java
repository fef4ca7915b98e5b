/*
 * Connects RegisterFragment's fields and clicks to its inflated layout. The constructor finds each
 * required view by id, casts it and assigns it, and routes clicks on four views to onViewClicked
 * through DebouncingOnClickListener. Those four views are kept so unbind can detach their
 * listeners. unbind also clears every field, and calling it a second time throws
 * IllegalStateException.
 */
package com.renbevel.dangjianapp.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevel.dangjianapp.R;

/**
 * <p>注册Fragment的视图绑定</p>
 *
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private RegisterFragment target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View viewRegister;
  private View viewGetCode;
  private View viewOpenThis;
  private View viewChoose;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the description string.
    target.ed_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'ed_passwd'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'ed_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'ed_code'", EditText.class);
    target.ed_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'ed_tel'", EditText.class);
    // The view is found once and then cast, because the same view is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onViewClicked'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    viewRegister = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap does not register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'btn_code' and method 'onViewClicked'");
    target.btn_code = Utils.castView(view, R.id.get_code, "field 'btn_code'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.tv_name_group = Utils.findRequiredViewAsType(source, R.id.tv_comm, "field 'tv_name_group'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.passwd_can_see, "field 'checkBox'", CheckBox.class);
    // open_this and btn_choose only get listeners; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.open_this, "method 'onViewClicked'");
    viewOpenThis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    viewChoose = view;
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
    RegisterFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_passwd = null;
    target.ed_name = null;
    target.et_idcard = null;
    target.ed_code = null;
    target.ed_tel = null;
    target.btn_register = null;
    target.btn_code = null;
    target.radioGroup = null;
    target.tv_name_group = null;
    target.checkBox = null;

    // Removing the listeners stops these views from holding on to the fragment through the click
    // callbacks.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewOpenThis.setOnClickListener(null);
    viewOpenThis = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
