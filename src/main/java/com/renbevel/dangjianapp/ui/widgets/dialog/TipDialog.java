/*
 * Shows a fixed idle notice with a single button that reports back through the OK listener. The
 * click calls the listener without a null check, so setOkClickListener must be called before the
 * button can be tapped. The dialog does not dismiss itself, so the listener decides whether to
 * close it.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbevel.dangjianapp.R;

public class TipDialog extends Dialog {
    @BindView(R.id.title_text)
    protected TextView title_text;
    @BindView(R.id.content_text)
    protected TextView content_text;
    @BindView(R.id.cancel_button)
    protected Button cancel_button;

    private TipDialog.OnOKClickListener onOKClickListener;

    public TipDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.tip_dialog);
        ButterKnife.bind(this);
        // Fixed message saying there has been no scrolling for a long time and study time is
        // paused; this class never sets title_text.
        content_text.setText("您已经很久没有滑动啦\n学习时间暂停");
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOKClickListener.onClick(TipDialog.this);
            }
        });
        setCancelable(true);
        // Outside touches are ignored, but because the dialog is cancelable a back press still
        // closes it without calling the listener.
        setCanceledOnTouchOutside(false);

    }


    public TipDialog setOkClickListener(TipDialog.OnOKClickListener listener) {
        onOKClickListener = listener;
        return this;
    }

    public interface OnOKClickListener {
        void onClick(TipDialog tipDialog);
    }
}
