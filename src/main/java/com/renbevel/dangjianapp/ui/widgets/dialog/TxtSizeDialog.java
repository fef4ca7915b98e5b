/*
 * Lets the user pick a text size level from 0 to 3, stored in shared preferences under "txtSize".
 * show() reads the saved level and checks the matching radio button. onCheckedChanged keeps the
 * current pick in size, the OK tap saves it, notifies the listener and dismisses, and cancel
 * dismisses without saving. The OK listener must be set before OK is tapped, since the click calls
 * it without a null check.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.widgets.MyRadioGroup;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

/**
 * 文字大小设置
 */
public class TxtSizeDialog extends Dialog implements MyRadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radiogroup)
    MyRadioGroup radioGroup;
    /**
     * Level from 0 to 3, mapped in order to radio1 through radio4.
     */
    private int size;
    private OnSweetClickListener mListener;

    public TxtSizeDialog(@NonNull Context context) {
        super(context);
    }

    public TxtSizeDialog setClickListener(TxtSizeDialog.OnSweetClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.txt_size_dialog);
        ButterKnife.bind(this);
        radioGroup.setOnCheckedChangeListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }



    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which binds radioGroup; the saved level is
        // read afterwards so that radioGroup is set when a button is checked.
        super.show();
        //获取之前存储的字体大小
        size = (int) SharePrefrenceUtils.get(GlobalApplication.getAppContext(), "txtSize", 1);
        // With nothing saved, the default 1 checks radio2. A saved value outside 0 to 3 checks no
        // button here, but size still holds that value.
        if (size == 0) {
            radioGroup.check(R.id.radio1);
        } else if (size == 1) {
            radioGroup.check(R.id.radio2);
        } else if (size == 2) {
            radioGroup.check(R.id.radio3);
        } else if (size == 3) {
            radioGroup.check(R.id.radio4);
        }
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio1:
                size = 0;
                break;
            case R.id.radio2:
                size = 1;
                break;
            case R.id.radio3:
                size = 2;
                break;
            case R.id.radio4:
                size = 3;
                break;
            // Ids other than the four radio buttons leave size unchanged.
            default:
                break;
        }
    }


    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                //sharedPreferences存储字体大小
                SharePrefrenceUtils.put(getContext(), "txtSize", size);
                // Runs after the save, so the listener can read the new "txtSize" value.
                mListener.onClick(TxtSizeDialog.this);
                dismiss();
                break;
            case R.id.tv_cancel:
                // Drops the pick without saving; size may hold the unsaved value, but the next
                // show() reloads it from preferences.
                dismiss();
                break;
        }
    }


    public interface OnSweetClickListener {
        void onClick(TxtSizeDialog sweetAlertDialog);
    }
}
