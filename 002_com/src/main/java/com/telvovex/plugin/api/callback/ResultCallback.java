/*
 * Outcome of a plugin request: onSuccess carries nothing, while onFailure receives the response.
 */
package com.telvovex.plugin.api.callback;

import com.telvovex.plugin.api.ApiResponse;

/**
 * 请求结果的回调.
 */
public interface ResultCallback<V> {

    void onSuccess();

    void onFailure(ApiResponse<V> response);
}
