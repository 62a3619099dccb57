/*
 * Continues a deal-list request after auto-login. On success the original caller's callback goes
 * to dealManager.queryDealList, so the caller receives the list result rather than the login
 * result. On failure the result is routed through PaymentContext.deliverResult.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 自动登录的回调
 */
final class DealListLoginCallback implements ConfigCallback<KSUserEntity> {
    private PaymentContext payment;
    private ConfigCallback callback;
    
    
    
    DealListLoginCallback(PaymentContext payment, 
                             ConfigCallback callback) {
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        // Code 0 starts the deal manager with the original callback. On failure the login's own
        // code is logged and forwarded in a data-less KSConsumeEntity result.
        if(result.getCode() == 0) {
            payment.dealManager.queryDealList(callback);
        } else {
            // The marker is logged before delivery, so the flow log records the failure even if
            // the callback then throws.
            ErrorLogger.getInstance().track("ctx_fail_auto_login");
            // The login result's message and data are dropped; only its code survives.
            ApiResult<KSConsumeEntity> errorResult = new ApiResult<KSConsumeEntity>(result.getCode());
            PaymentContext.deliverResult(callback, errorResult);
        }
    }
}
