/*
 * Four payment outcomes: pending and cancel carry nothing, while success and failure carry an
 * ApiResult.
 */
package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.result.ApiResult;

/**
 * 支付结果回调.
 */
public interface ResultCallback<T> {

    void onPending();

    void onSuccess(ApiResult<T> result);

    void onCancel();

    void onFailure(ApiResult<T> result);
}
