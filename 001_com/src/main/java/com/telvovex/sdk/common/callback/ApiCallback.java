/*
 * Gets each ApiResponse through onResult or onError, depending on outcome.
 */
package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.response.ApiResponse;

/**
 * 接口请求结果回调.
 */
public interface ApiCallback<V> {

    void onResult(ApiResponse<V> response);

    void onError(ApiResponse<V> response);
}
