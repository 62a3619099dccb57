/*
 * Resumes login once the bind-phone screen closes, whether the phone was bound or skipped.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 绑定手机界面关闭后(绑定或跳过)继续登录后的步骤
 */
final class BindTelDoneCallback implements ConfigCallback<KSUserEntity> {
    private ClientContext manager;
    private ConfigCallback callback;

    BindTelDoneCallback(ClientContext manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        // The screen's own result is ignored, and finishTelephoneCheck rebuilds a code 0 result
        // from the session user.
        manager.finishTelephoneCheck(callback);
    }
}
