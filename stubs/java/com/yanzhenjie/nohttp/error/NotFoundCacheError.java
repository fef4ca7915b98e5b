// Stand-in for NoHttp's error.NotFoundCacheError (com.yanzhenjie.nohttp.error).
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
