/*
 * Relays whatever ApiResult it receives to the wrapped ConfigCallback unchanged, so success and
 * failure codes take the same path with no check here.
 */
package com.telvovex.sdk.init;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;

/**
 * 等待初始化完成后把结果交给调用方.
 */
final class AwaitInitCallback implements ConfigCallback {

    private InitManager manager;
    private ConfigCallback callback;

    AwaitInitCallback(InitManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void finish(ApiResult result) {
        callback.finish(result);
    }
}
