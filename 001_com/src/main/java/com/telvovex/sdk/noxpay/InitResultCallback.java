/*
 * Sits between the init request and the caller. On the chaining code the init result itself is
 * never delivered; instead the caller's callback travels inside UserLoginCallback and hears the
 * login's outcome. Every other code reaches the caller unchanged.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppEntity;

final class InitResultCallback implements ConfigCallback<KSAppEntity> {

    private NoxPayContext context;
    private ConfigCallback callback;

    InitResultCallback(NoxPayContext context, ConfigCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void finish(ApiResult<KSAppEntity> result) {
        // 1005: 初始化成功，接着自动登录
        if (result.getCode() == 1005) {
            context.userContext.autoLogin(new UserLoginCallback(context, callback));
        } else {
            callback.finish(result);
        }
    }
}
