/*
 * Finishes the init-then-login chain started by InitCallback, setting the platform's final status
 * and delivering the result to the original caller.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.stat.timer.AppTimeMgr;
import com.miralor.client.entity.KSUserEntity;

final class UserLoginCallback implements ConfigCallback<KSUserEntity> {

    private InitCallback parent;
    private ApiResult result;

    UserLoginCallback(InitCallback initCallback, ApiResult initResult) {
        this.parent = initCallback;
        this.result = initResult;
    }
    /**
     * 登录结果回调
     *
     * @param loginResult 登录结果
     */
    @Override
    public void finish(ApiResult<KSUserEntity> loginResult) {
        // Only code 0 counts as a successful login. Success builds a fresh 1005 result and starts
        // AppTimeMgr before the caller is told. Failure sets status 1006 and reuses the held init
        // result object, overwriting its code and message. When the caller's callback is null,
        // only the status changes.
        if (loginResult.getCode() == 0) {
            parent.owner.platform.setStatus(1005); // 登录成功
            ApiResult<NoxConfigEntity> configResult = new ApiResult<>();
            configResult.setCode(1005);		// 修改错误码
            configResult.setMessage(ErrorMessages.getMessage(1005));
            AppTimeMgr.start();
            if (this.parent.callback != null) {
                this.parent.callback.finish(configResult);
            }
        } else {
            this.parent.owner.platform.setStatus(1006);// 登录失败
            result.setCode(1006);		// 修改错误码
            result.setMessage(ErrorMessages.getMessage(1006));
            if (this.parent.callback != null) {
                this.parent.callback.finish(result);
            }
        }
    }
}
