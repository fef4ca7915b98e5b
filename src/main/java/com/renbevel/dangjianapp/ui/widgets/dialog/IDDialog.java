/*
 * Asks for an ID card number in a dialog with a title, a message, one input field and
 * confirm/cancel buttons. Setters store values and push them to the views once onCreate has found
 * them, and onCreate replays the stored values so calls made before show() still apply. A confirm
 * tap checks the trimmed input before handing it to the OK listener, and a cancel tap goes to a
 * separate listener. Neither tap dismisses the dialog.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.utils.ToastUtils;

/**
 * IDDialog
 */

public class IDDialog extends Dialog implements View.OnClickListener {
  private TextView title;
  private TextView content;
  private EditText editText;
  private String titleString = "";
  private String contentString = "";
  private String mConfirm;
  private String mCancel;
  private OnSweetClickListener mCancelClickListener;
  /**
   * Has its own interface because only confirm carries a value: the dialog plus the trimmed input
   * text.
   */
  private OnOKClickListener mConfirmClickListener; // 确定按钮
  private Button mConfirmButton; // 确定
  private Button mCancelButton;  // 取消

  public IDDialog(@NonNull Context context) {
    super(context);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.id_dialog);

    title = (TextView) findViewById(R.id.title_text);
    content = (TextView) findViewById(R.id.content_text);
    editText=(EditText)  findViewById(R.id.ed_input_reason);

    mConfirmButton = (Button) findViewById(R.id.confirm_button);
    mCancelButton = (Button) findViewById(R.id.cancel_button);
    mConfirmButton.setOnClickListener(this);
    mCancelButton.setOnClickListener(this);

    // Applies button text, title and message stored before onCreate, when the view fields were
    // still null and the setters could only keep the values.
    setButtonText(mConfirm, mCancel);
    setTitle(titleString);
    setContent(contentString);
    setCancelable(true);
    setCanceledOnTouchOutside(true);


  }

  public IDDialog setButtonText(String confirm, String cancel) {
    mConfirm = confirm;
    mCancel = cancel;
    if (mConfirmButton != null && mCancelButton != null) {
      mConfirmButton.setText(mConfirm);
      mCancelButton.setText(mCancel);
    }
    return this;
  }

  public IDDialog setTitle(String string) {
    titleString = string;
    // Only non-empty text makes the title visible, so with the default "" the title keeps the
    // visibility the layout gives it.
    if (title != null && !TextUtils.isEmpty(titleString)) {
      title.setVisibility(View.VISIBLE);
      title.setText(titleString);
    }
    return this;
  }

  public IDDialog setContent(String string) {
    contentString = string;
    if (content != null && !TextUtils.isEmpty(contentString)) {
      content.setVisibility(View.VISIBLE);
      content.setText(contentString);
    }
    return this;
  }


  public IDDialog setCancelClickListener(OnSweetClickListener listener) {
    mCancelClickListener = listener;
    return this;
  }

  public IDDialog setConfirmClickListener(OnOKClickListener listener) {
    mConfirmClickListener = listener;
    return this;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm_button:
        if (mConfirmClickListener != null) {
          // Whitespace-only input counts as empty: "   " trims to "", shows the empty-ID toast and
          // returns with the dialog open and the listener not called, while "  12 " is passed on
          // as "12". The check runs only when an OK listener is set; with none, the tap does
          // nothing.
          if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showShort("身份证号码不能为空!");
            return;
          }
          mConfirmClickListener.onClick(IDDialog.this, editText.getText().toString().trim());
        }
        break;
      case R.id.cancel_button:
        if (mCancelClickListener != null) {
          mCancelClickListener.onClick(IDDialog.this);
        }
        break;
    }
  }

  public interface OnSweetClickListener {
    void onClick(IDDialog sweetAlertDialog);
  }

  public interface OnOKClickListener {
    void onClick(IDDialog sweetAlertDialog, String id);
  }
}
