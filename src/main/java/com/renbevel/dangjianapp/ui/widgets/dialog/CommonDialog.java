/*
 * Shows a title, a message and confirm/cancel buttons, set up through chainable setters that may
 * be called before or after the dialog is shown. Each setter stores its value and, once onCreate
 * has found the views, also writes it to the view. onCreate then replays the stored values, so
 * calls made before show() still take effect. Button taps go through onClick to the optional
 * listeners, and the dialog never dismisses itself on a tap.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;

/**
 *  Dialog
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
  private TextView title;
  private TextView content;
  private String titleString = "";
  private String contentString = "";
  private String mConfirm;
  private String mCancel;
  private OnSweetClickListener mCancelClickListener;
  private OnSweetClickListener mConfirmClickListener;
  private Button mConfirmButton;
  private Button mCancelButton;

  public CommonDialog(Context context) {
    super(context);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because the window feature cannot be requested once content
    // is set; the transparent background leaves only the layout's own drawing visible, without the
    // default dialog frame.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.view_dialog);

    title = (TextView) findViewById(R.id.title_text);
    content = (TextView) findViewById(R.id.content_text);

    mConfirmButton = (Button) findViewById(R.id.confirm_button);
    mCancelButton = (Button) findViewById(R.id.cancel_button);
    mConfirmButton.setOnClickListener(this);
    mCancelButton.setOnClickListener(this);

    // Applies values from setters called before the views existed; those earlier calls only stored
    // them, because the view fields were still null.
    setButtonText(mConfirm, mCancel);
    setTitle(titleString);
    setContent(contentString);
    setCancelable(true);
    setCanceledOnTouchOutside(true);


  }

  public CommonDialog setButtonText(String confirm, String cancel) {
    mConfirm = confirm;
    mCancel = cancel;
    if (mConfirmButton != null && mCancelButton != null) {
      mConfirmButton.setText(mConfirm);
      mCancelButton.setText(mCancel);
    }
    return this;
  }

  public CommonDialog setContent(String string) {
    contentString = string;
    // Null or empty text leaves the message view untouched, so it keeps the visibility the layout
    // gives it.
    if (content != null && !TextUtils.isEmpty(contentString)) {
      content.setVisibility(View.VISIBLE);
      content.setText(contentString);
    }
    return this;
  }

  public CommonDialog setTitle(String string) {
    titleString = string;
    // Unlike setContent, an empty string is written and clears the title; only null is skipped.
    if (title != null && titleString != null) {
      title.setText(titleString);
    }
    return this;
  }


  public CommonDialog setCancelClickListener(OnSweetClickListener listener) {
    mCancelClickListener = listener;
    return this;
  }

  public CommonDialog setConfirmClickListener(OnSweetClickListener listener) {
    mConfirmClickListener = listener;
    return this;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm_button:
        if (mConfirmClickListener != null) {
          // Passes this dialog so the listener can dismiss it, since the tap alone does not.
          mConfirmClickListener.onClick(CommonDialog.this);
        }
        break;
      case R.id.cancel_button:
        if (mCancelClickListener != null) {
          mCancelClickListener.onClick(CommonDialog.this);
        }
        break;
    }
  }

  public interface OnSweetClickListener {
    void onClick(CommonDialog sweetAlertDialog);
  }
}
