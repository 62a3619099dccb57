/*
 * One abstract method, so a lambda can serve as the callback.
 */
package com.telvovex.sdk.config.callback;

import com.telvovex.sdk.common.result.ApiResult;

/**
 * 接口执行完成后的回调.
 */
public interface ConfigCallback<T> {

    void finish(ApiResult<T> result);
}
