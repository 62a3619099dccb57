/*
 * Both methods get the same ApiResponse type, so failure handling can read the response too.
 */
package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.response.ApiResponse;

/**
 * ApiTask的回调：errNum为0时onSuccess，否则onFailure.
 */
public interface ResponseCallback<V> {

    void onSuccess(ApiResponse<V> response);

    void onFailure(ApiResponse<V> response);
}
