/*
 * Turns the reply to loading saved accounts into a listener result. The first user in the response
 * becomes the data of a code-0 result. Any failure is reported with the fixed code 1103, whatever
 * code the server sent.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class LoginCallback implements ResponseCallback<KSUserEntity> {
    private UserManager manager;
    private ConfigCallback listener;

    LoginCallback(UserManager manager, ConfigCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse<KSUserEntity> response) {
        // Expects a non-empty list; a null or empty list here throws instead of reaching the
        // listener.
        KSUserEntity userEntity = response.getList().get(0);
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
        result.setData(userEntity);
        manager.dispatch(listener, result);
    }

    @Override
    public void onFailure(ApiResponse<KSUserEntity> response) {
        manager.dispatch(listener, new ApiResult(1103));
    }
}
