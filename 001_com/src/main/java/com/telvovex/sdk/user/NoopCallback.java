/*
 * A response callback that ignores both success and failure replies, used where a request is sent
 * without waiting for its result, such as the profile update after registration.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.miralor.client.entity.KSUserEntity;

final class NoopCallback implements ResponseCallback<KSUserEntity> {
    /*
     * 不做任何处理的回调
     */
    NoopCallback(RegisterCallback registerCallback) {

    }

    @Override
    public void onSuccess(ApiResponse<KSUserEntity> response) {

    }

    @Override
    public void onFailure(ApiResponse<KSUserEntity> response) {

    }
}
