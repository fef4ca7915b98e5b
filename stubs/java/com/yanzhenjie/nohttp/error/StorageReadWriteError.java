// Stand-in for NoHttp's error.StorageReadWriteError (com.yanzhenjie.nohttp.error).
package com.yanzhenjie.nohttp.error;

public class StorageReadWriteError extends Exception {
    public StorageReadWriteError(String message) {
        super(message);
    }
}
