// Stand-in for NoHttp's rest.Response: the parsed body, or the error of a failed request.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    T result;
    Exception exception;

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
