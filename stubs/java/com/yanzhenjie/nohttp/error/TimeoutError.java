// Stand-in for NoHttp's error.TimeoutError (com.yanzhenjie.nohttp.error).
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
