// Stand-in for NoHttp's download.DownloadQueue: worker threads that run the added downloads.
package com.yanzhenjie.nohttp.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService pool;

    public DownloadQueue(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        pool.execute(() -> request.run(what, listener));
    }
}
