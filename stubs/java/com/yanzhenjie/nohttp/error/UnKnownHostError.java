// Stand-in for NoHttp's error.UnKnownHostError (com.yanzhenjie.nohttp.error).
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
