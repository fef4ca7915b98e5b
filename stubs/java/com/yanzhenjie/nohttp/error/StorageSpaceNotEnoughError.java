// Stand-in for NoHttp's error.StorageSpaceNotEnoughError (com.yanzhenjie.nohttp.error).
package com.yanzhenjie.nohttp.error;

public class StorageSpaceNotEnoughError extends Exception {
    public StorageSpaceNotEnoughError(String message) {
        super(message);
    }
}
