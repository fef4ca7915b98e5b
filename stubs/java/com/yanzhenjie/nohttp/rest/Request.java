// Stand-in for NoHttp's rest.Request: a request whose body is read as a UTF-8 String.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

/**
 * The body is always decoded as UTF-8, whereas NoHttp's string request takes the charset from the
 * Content-Type header.
 */
public class Request<T> extends BasicRequest {
    public Request(String url, RequestMethod method) {
        super(url, method);
    }

    @SuppressWarnings("unchecked")
    void run(int what, OnResponseListener<T> listener) {
        post(() -> listener.onStart(what));
        Response<T> response = new Response<>();
        try {
            HttpURLConnection c = connect(0);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(c.getInputStream(), body);
            c.disconnect();
            response.result = (T) body.toString("UTF-8");
        } catch (Exception e) {
            response.exception = map(e);
        }
        post(() -> {
            if (response.exception == null) listener.onSucceed(what, response);
            else listener.onFailed(what, response);
            listener.onFinish(what);
        });
    }
}
