package com.renbevel.dangjianapp.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUtils {

    /**
     * A loading dialog with a spinner and msg. It is only created here; the caller shows and
     * dismisses it. Back closes it, a touch outside does not.
     */
    public static AlertDialog initLoadingDialog(Context context, String msg) {
        int pad = DisplayUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextSize(16);
        textView.setPadding(pad, 0, 0, 0);
        layout.addView(textView);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
