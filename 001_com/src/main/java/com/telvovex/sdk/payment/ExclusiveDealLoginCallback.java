/*
 * Carries an exclusive deal-log query across an automatic login: PaymentContext.exclusiveDeal
 * creates it with the caller's paging and filter arguments when no user is logged in, and finish
 * runs the same query or reports the login's failure code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * @类功能描述: 专属交易记录回调
 */
final class ExclusiveDealLoginCallback implements ConfigCallback<KSUserEntity> {
    private PaymentContext payment;
    /**
     * Page index, page size and filter are kept unchanged, so the query that runs after login asks
     * for the same page the caller first requested.
     */
    private int pageIndex;
    private int pageSize;
    private KSAppUserExclusiveEntity params;
    private ConfigCallback callback;

    ExclusiveDealLoginCallback(PaymentContext payment, int pageIndex, int pageSize, KSAppUserExclusiveEntity params,
            ConfigCallback callback) {
        this.payment = payment;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        if (result.getCode() == 0) {
            payment.dealManager.queryExclusiveDealLog(pageIndex, pageSize, params, callback);
        } else {
            ApiResult<KSAppUserExclusiveEntity> apiResult = new ApiResult<KSAppUserExclusiveEntity>(result.getCode());
            PaymentContext.deliverResult(callback, apiResult);

            ErrorLogger.getInstance().track("ctx_fail_auto_login");
        }
    }

}
