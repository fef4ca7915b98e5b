/*
 * Asks for a leave reason in a dialog with a title, a message, one input field and confirm/cancel
 * buttons. Setters store values and push them to the views once onCreate has found them, and
 * onCreate replays the stored values so calls made before show() still apply. A confirm tap checks
 * the trimmed reason before handing it to the OK listener, and a cancel tap goes to a separate
 * listener. Neither tap dismisses the dialog.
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
 * 请假Dialog
 */
public class LeaveDialog extends Dialog implements View.OnClickListener {
    private TextView title;
    private TextView content;
    private EditText editText;
    private String titleString = "";
    private String contentString = "";
    private String mConfirm;
    private String mCancel;
    private OnSweetClickListener mCancelClickListener;
    /**
     * Receives the dialog plus the trimmed reason text, so it has its own interface apart from the
     * cancel listener.
     */
    private OnOKClickListener mConfirmClickListener; // 确定按钮
    private Button mConfirmButton; // 确定
    private Button mCancelButton;  // 取消

    public LeaveDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.leave_dialog);

        title = (TextView) findViewById(R.id.title_text);
        content = (TextView) findViewById(R.id.content_text);
        editText = (EditText) findViewById(R.id.ed_input_reason);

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


        public LeaveDialog setButtonText(String confirm, String cancel) {
        mConfirm = confirm;
        mCancel = cancel;
        if (mConfirmButton != null && mCancelButton != null) {
            mConfirmButton.setText(mConfirm);
            mCancelButton.setText(mCancel);
        }
        return this;
    }

    public LeaveDialog setContent(String string) {
        contentString = string;
        // Null or empty text leaves the message view as the layout set it.
        if (content != null && !TextUtils.isEmpty(contentString)) {
            content.setVisibility(View.VISIBLE);
            content.setText(contentString);
        }
        return this;
    }

    public LeaveDialog setTitle(String string) {
        titleString = string;
        // Any non-null title, the default "" included, makes the title view visible. In onCreate
        // the title is therefore shown, empty unless text was set, and stays hidden only after
        // setTitle(null). IDDialog, by contrast, requires non-empty text.
        if (title != null && titleString != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleString);
        }
        return this;
    }


    public LeaveDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public LeaveDialog setConfirmClickListener(OnOKClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                if (mConfirmClickListener != null) {
                    // Whitespace-only input counts as empty: "  " trims to "", shows the
                    // empty-reason toast and keeps the dialog open without calling the listener,
                    // while " sick " is passed on as "sick". The check runs only when an OK
                    // listener is set.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showShort("请假理由不能为空!");
                        return;
                    }
                    mConfirmClickListener.onClick(LeaveDialog.this,editText.getText().toString().trim());
                }
                break;
            case R.id.cancel_button:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(LeaveDialog.this);
                }
                break;
        }
    }

    public interface OnSweetClickListener {
        void onClick(LeaveDialog sweetAlertDialog);
    }

    public interface OnOKClickListener {
        void onClick(LeaveDialog sweetAlertDialog,String reason);
    }
}
