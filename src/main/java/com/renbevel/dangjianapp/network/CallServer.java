/*
 * Lazily created process-wide holder of one NoHttp request queue and one download queue. Callers
 * either pass a raw response listener straight to the queue or have theirs wrapped in
 * HttpResponseListener, which handles the loading dialog and the error toast before it forwards
 * results. The what value passes through unchanged so that callers can tell their responses apart.
 */
package com.renbevel.dangjianapp.network;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 服务器调用者
 */
public class CallServer {
    private static CallServer sInstance;

    public static CallServer getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the first check from each building one.
        if (sInstance == null) {
            synchronized (CallServer.class) {
                if (sInstance == null) {
                    sInstance = new CallServer();
                }
            }
        }
        return sInstance;
    }

    private RequestQueue mRequestQueue;
    private DownloadQueue mDownloadQueue;

    private CallServer() {
        // The sizes set how many run at once: up to 8 requests and 5 downloads.
        mRequestQueue = NoHttp.newRequestQueue(8);
        mDownloadQueue = NoHttp.newDownloadQueue(5);
    }

    public <T> void request(int what, Request<T> request, OnResponseListener<T> listener) {
        mRequestQueue.add(what, request, listener);
    }

    public <T> void request(int what, Request<T> request, Context context, HttpListener<T> httpListener, boolean canCancel, boolean isLoading) {
        // A dialog is built only when isLoading is true and context is not null.
        mRequestQueue.add(what, request, new HttpResponseListener<T>(context, request, httpListener, canCancel, isLoading));
    }

    public void download(int what, DownloadRequest downloadRequest, DownloadListener downloadListener) {
        mDownloadQueue.add(what, downloadRequest, downloadListener);
    }
}
