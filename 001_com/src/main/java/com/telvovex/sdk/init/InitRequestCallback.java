/*
 * Routes the ApiResult to InitManager, sending code 0 to onInitSuccess and any other code to
 * onInitFailed, and hands over the caller's ConfigCallback either way.
 */
package com.telvovex.sdk.init;

import com.telvovex.sdk.common.error.ErrorInfo;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;

/**
 * 初始化请求的结果: 0 为成功, 其他为失败.
 */
final class InitRequestCallback implements ConfigCallback {

    private InitManager manager;
    private ConfigCallback callback;

    InitRequestCallback(InitManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void finish(ApiResult result) {
        if (result.getCode() == 0) {
            manager.onInitSuccess(callback);
        } else {
            // Only the code and the message are carried into ErrorInfo, so any data on the result
            // is not passed on.
            manager.onInitFailed(new ErrorInfo(result.getCode(), result.getMessage()), callback);
        }
    }
}
