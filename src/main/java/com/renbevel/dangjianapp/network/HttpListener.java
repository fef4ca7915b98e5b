package com.renbevel.dangjianapp.network;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求回调，Activity/Fragment 需要实现。
 * @param <T> 请求结果实体类。
 */
public interface HttpListener<T> {

    /**
     * 请求成功。
     * @param what 回调id
     * @param response 请求结果
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败。
     * @param what 回调id
     * @param response 请求结果
     */
    void onFailed(int what, Response<T> response);
}
