/*
 * Receives the payment init result inside initDetail and either starts user login or ends the flow
 * as a failure.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppEntity;

final class InitCallback implements ConfigCallback<KSAppEntity> {

    final ConfigCallback callback;
    final NoxSDKWrapper owner;

    InitCallback(NoxSDKWrapper wrapper, ConfigCallback callback) {
        this.owner = wrapper;
        this.callback = callback;
    }
    /**
     * 收到初始化回调, 成功则继续登录, 失败则回调错误码
     *
     * @param result 初始化结果
     */
    @Override
    public void finish(ApiResult<KSAppEntity> result) {
        // On success the caller is not notified here. UserLoginCallback reads owner and callback
        // from this object and delivers the result after login. Any other code is rewritten to
        // 1006 on the same result object.
        if (result.getCode() == 1005) {
            // 初始化成功 尝试登录
            owner.payment.getUserContext().login(new UserLoginCallback(this, result));
            return;
        }
        // 初始化失败
        this.owner.platform.setStatus(1006);
        result.setCode(1006);	// 设置错误码

        if (callback != null) {
            callback.finish(result);
        }
    }
}
