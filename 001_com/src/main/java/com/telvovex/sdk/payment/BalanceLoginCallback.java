/*
 * Resumes a balance query after an automatic login: PaymentContext.queryBalance hands this
 * callback to autoLogin when no user is logged in, and finish either runs the query or reports the
 * login failure to the caller.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * @类功能描述: 余额查询回调
 */
final class BalanceLoginCallback implements ConfigCallback<KSUserEntity> {
    private PaymentContext payment;
    private ConfigCallback callback;

    BalanceLoginCallback(PaymentContext payment, ConfigCallback callback) {
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        // Code 0 means the login succeeded, so the query runs through the context's shared
        // dealManager with the caller's callback.
        if (result.getCode() == 0) {
            payment.dealManager.queryBalance(callback);
        } else {
            // On failure the caller receives only the login's code in a balance-typed result, and
            // the failed auto-login is tracked.
            ApiResult<KSBalanceEntity> apiResult = new ApiResult<KSBalanceEntity>(result.getCode());
            PaymentContext.deliverResult(callback, apiResult);

            ErrorLogger.getInstance().track("ctx_fail_auto_login");
        }
    }

}
