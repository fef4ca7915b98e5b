/*
 * Downloads a file from the URL passed in the starting intent and shows it in SuperFileView2. show
 * stores the URL under the "path" extra. loadData encodes the URL and starts a NoHttp download
 * with this activity as the listener. onFinish hands the saved file to the view and shows its name
 * as the title. onDestroy cancels a download that is still running and stops the reader.
 */
package com.renbevel.dangjianapp.tbs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.api.FileDirProvider;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

/**
 * 附件查看：从文件服务器下载到本地，再交给 SuperFileView2 显示
 */
public class FileDisplayActivity extends BaseActivity implements DownloadListener {

    @BindView(R.id.mSuperFileView)
    protected SuperFileView2 mSuperFileView;
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    private DownloadRequest downloadRequest;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        // This key must match the one loadData reads.
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        textView_title.setText("文件预览");
    }

    @Override
    protected void loadData() {
        // 文件名可能是中文：先编码；同名附件可能来自不同目录，每次重新下载
        String url = Uri.encode(getIntent().getStringExtra("path"), ":/?&=%");
        TLog.d("FileDisplayActivity", url);
        downloadRequest = NoHttp.createDownloadRequest(url, RequestMethod.GET, FileDirProvider.DOWNLOAD, false, true);
        // 0 is the request code; the callbacks receive it but never check it.
        CallServer.getInstance().download(0, downloadRequest, this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling an unfinished download keeps onFinish from later trying to display a file in
        // this destroyed activity.
        if (downloadRequest != null && !downloadRequest.isFinished()) {
            downloadRequest.cancel();
        }
        mSuperFileView.onStopDisplay();
        super.onDestroy();
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        TLog.e("download error: " + exception);
        ToastUtils.showShort("文件下载失败");
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {
    }

    @Override
    public void onFinish(int what, String filePath) {
        // filePath is where NoHttp saved the download inside FileDirProvider.DOWNLOAD; the title
        // changes from the placeholder to that file's name.
        File file = new File(filePath);
        textView_title.setText(file.getName());
        mSuperFileView.displayFile(file);
    }

    @Override
    public void onCancel(int what) {
    }
}
