/*
 * Downloads an APK in the background, shows its progress in a notification and then opens the
 * system installer. onHandleIntent reads the relative path from the "updateUrl" extra and prepares
 * the shared notification builder, creating a channel on Android O and later. It then starts a
 * NoHttp download through CallServer, whose callbacks in downloadListener redraw one notification
 * through getNotification. When the download ends, onFinish passes the file to installApk and then
 * openFile. The builder must be set before any callback runs, because every notification is built
 * from it.
 */
package com.renbevel.dangjianapp.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.api.FileDirProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * IntentService handles intents one at a time on a worker thread; url, mDownloadRequest and
 * builder are shared between that thread and the download callbacks.
 */
public class DownApkService extends IntentService {

    private static final String TAG = "DownApkService";

    /**
     * The same id is given to the builder and to the channel, and the two must match for the
     * notification to appear on Android O and later.
     */
    private final String CHANNEL_ID = "10012";
    private final String CHANNEL_NAME = "闻道党建";


    private String url;
    private DownloadRequest mDownloadRequest;

    public DownApkService() {
        super("DownApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("updateUrl");
            // The builder is replaced for each intent, and the callbacks use whichever builder is
            // current.
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            // Notification channels exist only from API 26; creating a channel that already exists
            // with the same values has no effect, so this is safe to repeat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        CHANNEL_ID,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                getNotificationManager().createNotificationChannel(notificationChannel);

            }
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setWhen(System.currentTimeMillis());
            builder.setOnlyAlertOnce(true);
            builder.setAutoCancel(true);
            // A second intent that arrives while a download is running cancels that download
            // instead of starting another. A new download starts only when there is no request yet
            // or the last one has finished.
            if (mDownloadRequest != null && mDownloadRequest.isStarted() && !mDownloadRequest.isFinished()) {
                mDownloadRequest.cancel();
            } else if (mDownloadRequest == null || mDownloadRequest.isFinished()) {
                // The full address is the file-server base followed by the relative path from the
                // intent, and the file is saved under FileDirProvider.ROOT.
                mDownloadRequest = NoHttp.createDownloadRequest(ServerURLProvider.CHANNELNEWS_FILE_SERVER + url, RequestMethod.GET, FileDirProvider.ROOT, true, false);
                CallServer.getInstance().download(Constants.APPUPDATEWHAT, mDownloadRequest, downloadListener);
            }


        }
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Null until the first onHandleIntent; getNotification depends on it.
     */
    NotificationCompat.Builder builder;
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            // On a resumed download rangeSize is the number of bytes already saved, so 2,500,000
            // of 10,000,000 gives 25. When allCount is 0 the division is skipped and progress
            // stays 0.
            int progress = 0;
            if (allCount != 0) {
                // The multiplication is done in long before the cast, so large files don't
                // overflow.
                progress = (int) (rangeSize * 100 / allCount);
            }
            // The fixed id 123 makes each notify replace the same notification rather than add a
            // new one.
            getNotificationManager().notify(123, getNotification("正在下载", updateProgress(progress, 0), progress));

        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            // -1 makes getNotification remove the progress bar.
            getNotificationManager().notify(123, getNotification("下载失败", "", -1));

            // The first exception type that matches picks the message, and any other type gets the
            // generic text. The message then fills the placeholder in download_error.
            String format = getString(R.string.download_error);
            String message = "";
            if (exception instanceof ServerError) {
                message = getString(R.string.download_error_server);
            } else if (exception instanceof NetworkError) {
                message = getString(R.string.download_error_network);
            } else if (exception instanceof StorageReadWriteError) {
                message = getString(R.string.download_error_storage);
            } else if (exception instanceof StorageSpaceNotEnoughError) {
                message = getString(R.string.download_error_space);
            } else if (exception instanceof TimeoutError) {
                message = getString(R.string.download_error_timeout);
            } else if (exception instanceof UnKnownHostError) {
                message = getString(R.string.download_error_un_know_host);
            } else if (exception instanceof URLError) {
                message = getString(R.string.download_error_url);
            } else {
                message = getString(R.string.download_error_un);
            }
            ToastUtils.showShort(String.format(Locale.getDefault(), format, message));
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            // progress goes straight to a bar whose maximum is 100, so it is treated as a
            // percentage.
            getNotificationManager().notify(123, getNotification("正在下载", updateProgress(progress, speed), progress));


        }

        @Override
        public void onFinish(int what, String filePath) {

            // 100 shows a full bar just before the installer opens.
            getNotificationManager().notify(123, getNotification("下载成功", "", 100));

            LogUtils.d(TAG, "Download finish, file path: " + filePath);
            installApk(DownApkService.this, filePath);
        }

        // Fills the download_progress resource string with the percentage.
        private String updateProgress(int progress, long speed) {
            DecimalFormat df = new DecimalFormat("###0.00");
            String format = getString(R.string.download_progress);
            return String.format(Locale.getDefault(), format, progress);
        }

        @Override
        public void onCancel(int what) {
        }
    };

    /**
     * Files that are missing, are not regular files or are empty are ignored, and nothing is shown
     * to the user.
     */
    public void installApk(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile() && file.length() > 0) {
            openFile(context, file);

        }
    }

    /**
     * A value above 0 shows a bar filled that many parts out of 100. A value of 0 or below, such
     * as 0 at the start or -1 on error, calls setProgress(0, 0, false), which hides the bar.
     */
    private Notification getNotification(String title, String content, int progressVaild) {
        builder.setContentTitle(title);
        if (progressVaild > 0) {
            builder.setContentText(content);
            builder.setProgress(100, progressVaild, false);
        } else {
            builder.setContentText(content).setProgress(0, 0, false);
        }

        return builder.build();
    }

    /**
     * ACTION_VIEW with the APK MIME type hands the file to the package installer.
     * FLAG_ACTIVITY_NEW_TASK is needed because this context is a Service, not an Activity.
     */
    public void openFile(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context, "com.renbevel.dangjianapp.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
