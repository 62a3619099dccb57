/*
 * Handles the response to a discounted consume submitted through PaymentAgent.submitConsume.
 * Success is reported only when the first returned entity has consume status 2. In that case its
 * status, order time, uid and rebate coin are copied into the caller's entity, which is sent with
 * code 0 and tracked as event "22". Any other status, a null or empty list, and a transport
 * failure are all sent with the caller's entity and tracked as "23". The first two use code 1503,
 * while a transport failure keeps the server's code. Unlike ConsumeCallback, every outcome goes
 * through dispatchResult.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSConsumeEntity;

import java.util.List;

final class SubmitConsumeCallback
        implements ResponseCallback<KSConsumeEntity> {

    private PaymentAgent agent;
    private ConfigCallback callback;
    private KSConsumeEntity entity;

    SubmitConsumeCallback(PaymentAgent paymentAgent, KSConsumeEntity entity,
                          ConfigCallback callback) {
        agent = paymentAgent;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSConsumeEntity> response) {
        List<KSConsumeEntity> list = response.getData();
        if ((list != null) && (!list.isEmpty())) {
            // Only the first returned entity is checked; further entries are ignored.
            KSConsumeEntity ksConsumeEntity = list.get(0);
            // Consume status 2 marks a completed consume
            if (ksConsumeEntity.getConsumeStatus()
                    .intValue() == 2) {
                ErrorLogger.getInstance()
                        .track("pa_success_submit_consume");
                ApiResult submitResult = new ApiResult(0);
                // The order id is not copied, so the tracker call below uses the caller's own
                // order id.
                entity.setConsumeStatus(ksConsumeEntity.getConsumeStatus());
                entity.setOrderTime(ksConsumeEntity.getOrderTime());
                entity.setUid(ksConsumeEntity.getUid());
                entity.setRebateExCoin(ksConsumeEntity.getRebateExCoin());
                submitResult.setData(entity);
                agent.dispatchResult(callback, submitResult);
                agent.tracker.trackOrder("22", "orderId=" + entity.getOrderId());
            } else {
                // The code is written into the response, so failResult picks up 1503 rather than
                // the server's code.
                response.setCode(1503);

                ErrorLogger.getInstance()
                        .track("pa_fail_submit_consume");
                agent.tracker.trackOrder("23", "orderId=" + entity.getOrderId());

                ApiResult failResult = new ApiResult(response.getCode());
                failResult.setData(entity);
                agent.dispatchResult(callback, failResult);
            }
        } else {
            // A null or empty list is treated the same as a submission whose status is not 2, with
            // the same 1503 code.
            response.setCode(1503);
            ErrorLogger.getInstance()
                    .track("pa_fail_submit_consume");
            agent.tracker.trackOrder("23", "orderId=" + entity.getOrderId());

            ApiResult failResult = new ApiResult(response.getCode());
            failResult.setData(entity);
            agent.dispatchResult(callback, failResult);
        }
    }

    @Override
    public void onFailure(ApiResponse<KSConsumeEntity> response) {
        ErrorLogger.getInstance()
                .track("pa_fail_submit_consume");
        agent.tracker.trackOrder("23", "orderId=" + entity.getOrderId());

        // A transport failure keeps the server's own code, unlike the two 1503 cases in onSuccess.
        ApiResult failResult = new ApiResult(response.getCode());
        failResult.setData(entity);
        agent.dispatchResult(callback, failResult);
    }
}
