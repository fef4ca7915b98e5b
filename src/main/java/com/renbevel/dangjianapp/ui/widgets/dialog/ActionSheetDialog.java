/*
 * Builds a bottom-anchored dialog in code. builder() creates the dialog, a rounded white column
 * for the choices and a separate cancel row; addSheetItem then appends rows to that column, and
 * show() displays the dialog. builder() must run before any other call, because every other method
 * uses the dialog or column it creates. Each choice is numbered in the order it was added, and its
 * listener receives that number.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.dangjianapp.utils.DisplayUtils;

/**
 * A sheet of choices at the bottom of the screen with a "取消" row below them. Tapping a choice
 * closes the sheet and calls its listener with the choice's number, counted from 1.
 */
public class ActionSheetDialog {
    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;
    /**
     * How many choices have been added so far; the next choice is numbered mCount + 1.
     */
    private int mCount;

    public enum SheetItemColor {
        /**
         * Colours are kept as hex strings and parsed with Color.parseColor when a row is made.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    /**
     * Lays out a vertical root with 8dp padding: the choice column first, then the 50dp cancel row
     * 8dp below it, each with its own rounded white background.
     */
    public ActionSheetDialog builder() {
        int margin = DisplayUtils.dip2px(mContext, 8);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackground(roundWhite());
        root.addView(mItems);

        TextView cancel = row("取消", SheetItemColor.Blue);
        cancel.setBackground(roundWhite());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and calls no choice listener.
                mDialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 50));
        lp.topMargin = margin;
        root.addView(cancel, lp);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // A transparent window background lets the padding and rounded corners show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The window spans the full width and is as tall as its content, pinned to the bottom by
        // the gravity set above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        return this;
    }

    /**
     * Needs builder() to have run first, since mDialog is null until then.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment makes the first choice 1, so three calls give 1, 2 and 3.
        final int which = ++mCount;
        // A 1px grey divider goes above every choice except the first, so none sits at the
        // column's top edge; three choices get two dividers.
        if (which > 1) {
            View line = new View(mContext);
            line.setBackgroundColor(0xffdddddd);
            mItems.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        // A null colour falls back to Blue.
        TextView item = row(text, color == null ? SheetItemColor.Blue : color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs; with a null listener a tap only
                // closes it.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        mItems.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 50));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView row(String text, SheetItemColor color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        // Parses the enum's hex string; the text is 18sp and centred in the row.
        textView.setTextColor(Color.parseColor(color.color));
        return textView;
    }

    /**
     * Each call makes a new drawable, so the column and the cancel row each get their own.
     */
    private GradientDrawable roundWhite() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 10));
        return drawable;
    }
}
