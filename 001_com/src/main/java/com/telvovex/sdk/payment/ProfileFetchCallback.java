/*
 * Runs after the user profile is fetched and chains into the order-coupon query. On success the
 * profile itself is dropped, and loadOrderDiscounts is called with the saved order and the
 * original callback, so that callback receives the coupon result. On failure an error event is
 * logged and the profile's code is delivered with no data.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 获取用户个人信息的回调
 */
final class ProfileFetchCallback implements ConfigCallback<KSUserEntity> {
    private PaymentContext payment;
    private KSConsumeEntity consumeEntity;
    private ConfigCallback callback;
    
    
    ProfileFetchCallback(PaymentContext payment, KSConsumeEntity consumeEntity,
                         ConfigCallback callback) {
        this.payment = payment;
        this.consumeEntity = consumeEntity;
        this.callback = callback;
    }
    
    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        if(result.getCode() == 0) {
            payment.discountManager.loadOrderDiscounts(consumeEntity, callback);
        } else {
            ErrorLogger.getInstance().track("ctx_fail_user_proifile");
            ApiResult<KSConsumeEntity> errorResult = new ApiResult<KSConsumeEntity>(result.getCode());
            PaymentContext.deliverResult(callback, errorResult);
        }
    }
}
