/*
 * Forwards each ApiResult to the wrapped ConfigCallback as it is, without examining the code, so
 * the caller sees every outcome directly.
 */
package com.telvovex.sdk.init;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;

/**
 * 第三方登录的结果交给调用方.
 */
final class ThirdPartyLoginCallback implements ConfigCallback {

    private InitManager manager;
    private ConfigCallback callback;

    ThirdPartyLoginCallback(InitManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void finish(ApiResult result) {
        callback.finish(result);
    }
}
