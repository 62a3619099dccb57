/*
 * Fetches a QR code for the host app in the share module. fetchQrCode packs the app's package name
 * into a common entity and runs a QrCodeRequest on the shared ApiTask pool. QrCodeCallback then
 * reports back through dispatchResult, which calls the base class's notifyResult.
 */
package com.telvovex.sdk.share;

import android.content.Context;

import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.api.QrCodeRequest;
import com.miralor.client.entity.KSCommonEntity;

/**
 * Share module service
 */

public final class ShareService extends BaseService {
    public ShareService(BaseService parent, Context context) {
        super(parent, context);
    }

    /* Lets QrCodeCallback reach the protected result dispatch of BaseService */
    static void dispatchResult(ConfigCallback listener, ApiResult result) {
        notifyResult(listener, result);
    }

    public void fetchQrCode(ConfigCallback callback) {
        String packetName = context.getPackageName();

        QrCodeRequest request = new QrCodeRequest(this);
        // The callback is attached before the task starts, so it is in place when the response
        // comes back.
        request.setCallback(new QrCodeCallback(this, callback));
        /* Construct common entity */
        KSCommonEntity commonEntity = new KSCommonEntity();
        commonEntity.setParams("packetName", packetName);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setData(commonEntity);

        request.executeOnExecutor(ApiTask.getThreadPool(), apiRequest);
    }
}
