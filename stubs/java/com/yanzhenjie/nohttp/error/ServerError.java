// Stand-in for NoHttp's error.ServerError (com.yanzhenjie.nohttp.error).
package com.yanzhenjie.nohttp.error;

public class ServerError extends Exception {
    public ServerError(String message) {
        super(message);
    }
}
