// Stand-in for NoHttp (com.yanzhenjie.nohttp.NoHttp): makes requests and queues; HTTP runs on java.net.HttpURLConnection.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Factory for the queues and requests below; initialize is empty here, whereas NoHttp's stores the
 * context and default configuration.
 */
public class NoHttp {
    public static void initialize(Context context) {
    }

    public static RequestQueue newRequestQueue(int threads) {
        return new RequestQueue(threads);
    }

    public static DownloadQueue newDownloadQueue(int threads) {
        return new DownloadQueue(threads);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String fileFolder,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, method, fileFolder, isRange, isDeleteOld);
    }
}
