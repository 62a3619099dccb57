/*
 * Turns the QR code request's response into an ApiResult and hands it to the config listener
 * through ShareService's static dispatch.
 */
package com.telvovex.sdk.share;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSCommonEntity;

final class QrCodeCallback implements ResponseCallback<KSCommonEntity> {
    private ConfigCallback listener;
    private ShareService service;

    QrCodeCallback(ShareService service, ConfigCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ApiResponse<KSCommonEntity> response) {
        ApiResult<KSCommonEntity> result = new ApiResult<>(0);
        // Success takes only the first entity, so the data list must not be empty, or get(0)
        // throws.
        result.setData(response.getData().get(0));
        ShareService.dispatchResult(listener, result);
    }

    @Override
    public final void onFailure(ApiResponse<KSCommonEntity> response) {
        // A failure carries only the response code, with no data attached.
        ApiResult<KSCommonEntity> result = new ApiResult<>(response.getCode());
        ShareService.dispatchResult(listener, result);
    }
}
