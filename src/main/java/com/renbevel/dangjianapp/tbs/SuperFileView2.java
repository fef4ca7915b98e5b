/*
 * Shows a local file inside a TBS reader view. When the reader cannot be used, it shows a centred
 * file name instead, and tapping it opens a chooser of other apps. displayFile keeps the file for
 * openWithOtherApp. The host must call onStopDisplay when it goes away so that an open reader is
 * stopped.
 */
package com.renbevel.dangjianapp.tbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 用腾讯 TBS 阅读器显示本地文件；阅读器不可用或不支持该格式时显示文件名，点击文件名交给手机上能打开它的应用
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private File file;

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public File getFile() {
        return file;
    }

    public void displayFile(File file) {
        this.file = file;
        // Clears whatever an earlier call showed, so the view holds either one reader or one
        // label.
        removeAllViews();
        String name = file.getName();
        try {
            mTbsReaderView = new TbsReaderView(getContext(), this);
            // The extension is the text after the last dot: "minutes.docx" gives "docx", and with
            // no dot, lastIndexOf returns -1, so the whole name is passed. preOpen reports whether
            // the reader can handle that type.
            if (mTbsReaderView.preOpen(name.substring(name.lastIndexOf('.') + 1), false)) {
                addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                Bundle bundle = new Bundle();
                bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
                bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
                mTbsReaderView.openFile(bundle);
                return;
            }
        } catch (Throwable e) {
            // Any failure while creating or opening the reader, including errors as well as
            // exceptions, falls through to the file-name label.
            TLog.e("TbsReaderView: " + e);
        }
        // Cleared so that onStopDisplay does nothing while only the label is shown.
        mTbsReaderView = null;
        TextView tvName = new TextView(getContext());
        tvName.setGravity(Gravity.CENTER);
        tvName.setText(name);
        tvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOtherApp();
            }
        });
        addView(tvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void openWithOtherApp() {
        String name = file.getName();
        // The extension is lowercased for the MimeTypeMap lookup, so "PDF" becomes "pdf"; an
        // unknown extension gives a null type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file becomes a content URI that the receiving app can read through the granted
        // permission. getUriForFile throws if this authority is not a declared provider.
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), "com.renbevel.dangjianapp.fileprovider", file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(Intent.createChooser(intent, name));
    }

    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }
}
