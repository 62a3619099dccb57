/*
 * Adapts a ResponseCallback to a ConfigCallback. Success and failure both build the same ApiResult
 * from the response's code and message, so the receiver must read the code to tell them apart.
 */
package com.telvovex.sdk.init.auth;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 把接口应答的结果码(errNum)、消息和第一条数据交给 ConfigCallback; 认证与读取配置共用.
 */
public final class AuthResponseCallback<V extends KSBaseEntity> implements ResponseCallback<V> {

    private ConfigCallback callback;

    public AuthResponseCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ApiResponse<V> response) {
        finish(response);
    }

    @Override
    public final void onFailure(ApiResponse<V> response) {
        finish(response);
    }

    private void finish(ApiResponse<V> response) {
        ApiResult<V> result = new ApiResult<V>(response.getCode(), response.getMessage());
        // Only the first list element becomes data. A null or empty list leaves data unset, and
        // any further elements are dropped.
        if (response.getList() != null && !response.getList().isEmpty()) {
            result.setData(response.getList().get(0));
        }
        callback.finish(result);
    }
}
