/*
 * Resumes an exclusive-account balance query after an automatic login that
 * PaymentContext.queryExclusiveBalance starts when no user is logged in; finish decides between
 * running the query and reporting the login failure.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * @类功能描述: 专属账户余额回调
 */
final class ExclusiveBalanceLoginCallback implements ConfigCallback<KSUserEntity> {
    private PaymentContext payment;
    private ConfigCallback callback;

    ExclusiveBalanceLoginCallback(PaymentContext payment, ConfigCallback callback) {
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        // A zero code means the login succeeded; any other code goes straight to the caller as the
        // result's code, and the query is not run.
        if (result.getCode() == 0) {
            payment.dealManager.queryExclusiveBalance(callback);
        } else {
            ApiResult<KSBalanceEntity> apiResult = new ApiResult<KSBalanceEntity>(result.getCode());
            PaymentContext.deliverResult(callback, apiResult);

            ErrorLogger.getInstance().track("ctx_fail_auto_login");
        }
    }

}
