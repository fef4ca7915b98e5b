// Stand-in for NoHttp's rest.RequestQueue: worker threads that run the added requests.
package com.yanzhenjie.nohttp.rest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService pool;

    public RequestQueue(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        pool.execute(() -> request.run(what, listener));
    }
}
