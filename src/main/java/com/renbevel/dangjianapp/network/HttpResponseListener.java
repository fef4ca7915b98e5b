/*
 * Wraps an HttpListener as a NoHttp response listener so that each request gets the same UI
 * handling. If a context is given and loading is asked for, a waiting dialog is built at
 * construction and shown when the request starts. It is dismissed 850 ms after a success or a
 * failure, while the caller's callback runs at once. Failures also log the exception message and
 * show a toast for network errors.
 */
package com.renbevel.dangjianapp.network;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.utils.DialogUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Http响应。
 * 该类是为了统一处理：Dialog、Toast。
 *
 * 如果无需过滤HttpResponse，请直接使用
 * @see CallServer#request(int, Request, OnResponseListener)
 * 方法。
 */

public class HttpResponseListener<T> implements OnResponseListener<T> {
    /**
     * Dialog.
     */
    private AlertDialog mWaitDialog;

    /**
     * 结果回调.
     */
    private HttpListener<T> callback;
    private Request<?> mRequest;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * @param context                 context用来实例化dialog.
     * @param request                 请求对象.
     * @param httpCallback 结果回调对象.
     * @param canCancel               是否允许用户取消请求.
     * @param isLoading               是否显示dialog.
     */
    public HttpResponseListener(Context context, Request<?> request, HttpListener<T> httpCallback, boolean canCancel,
                                boolean isLoading) {
        mContext = context;
        this.mRequest = request;
        // Without a context no dialog can be built, so mWaitDialog stays null and every later
        // dialog step is skipped.
        if (context != null && isLoading) {
            mWaitDialog = DialogUtils.initLoadingDialog(context, "正在加载中...");
        }
        this.callback = httpCallback;
    }

    /**
     * 开始请求, 这里显示一个dialog.
     */
    @Override
    public void onStart(int what) {
        // The isShowing check keeps a repeated start from showing the same dialog twice.
        if (mWaitDialog != null && !mWaitDialog.isShowing())
            mWaitDialog.show();
    }

    /**
     * 结束请求.
     */
    @Override
    public void onFinish(int what) {
    }

    /**
     * 成功回调.
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        // With a null callback, nothing is forwarded and the dialog is not dismissed here.
        if (callback != null) {
            // new Handler() binds to the calling thread's looper, so the dismissal runs on the
            // thread that delivered the result, 850 ms later.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                //成功时，延时0.85秒让对话框消失
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWaitDialog.dismiss();
                    }
                }, 850);
            }
            // Runs right away, before the delayed dismissal, so the caller gets the result while
            // the dialog is still up.
            callback.onSucceed(what, response);
        }
    }

    /**
     * 失败回调.
     */
    @Override
    public void onFailed(int what, Response<T> response) {


        // Only NetworkError gets a user message here; timeout, unknown-host, URL and missing-cache
        // errors go on without a toast.
        Exception exception = response.getException();
        // 网络单独处理
        if (exception instanceof NetworkError) {
            ToastUtils.showLong(R.string.error_please_check_network);
        }
        // 以下错误如果是自己服务器的错误，另行选择提示
        else if (exception instanceof TimeoutError
                || exception instanceof UnKnownHostError
                || exception instanceof URLError) {

        } else if (exception instanceof NotFoundCacheError) {

        }

        LogUtils.e("错误："+exception.getMessage());

        // 这里统一处理：Dialog.
        if (callback != null) {
            // Same delayed dismissal as on success, run only when a callback is present.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                //失败时，延时0.85秒让对话框消失
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWaitDialog.dismiss();
                    }
                }, 850);
            }
            callback.onFailed(what, response);
        }
    }
}
