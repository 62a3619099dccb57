/*
 * Handles the server response to a consume request started by PaymentAgent.consume. If the
 * response holds at least one entity, the returned order id and goods price are copied into the
 * caller's entity, and a code 0 result goes straight to the ConfigCallback. A null or empty data
 * list becomes code 1532 and is reported as a failure. Every failure goes through the agent's
 * dispatchResult with the caller's entity attached and is tracked as event "23" with the order id.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSConsumeEntity;

import java.util.List;

final class ConsumeCallback
        implements ResponseCallback<KSConsumeEntity> {

    private PaymentAgent agent;
    private ConfigCallback callback;
    private KSConsumeEntity entity;

    ConsumeCallback(PaymentAgent paymentAgent, KSConsumeEntity entity,
                    ConfigCallback callback) {
        agent = paymentAgent;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSConsumeEntity> response) {
        List<KSConsumeEntity> entities = response.getData();
        if ((entities != null) && (!entities.isEmpty())) {
            ErrorLogger.getInstance()
                    .track("pa_success_consume");
            // Only the first returned entity is read; any further entries are ignored.
            KSConsumeEntity resultData = entities.get(0);
            ApiResult consumeResult = new ApiResult(0);
            entity.setOrderId(resultData.getOrderId());
            entity.setGoodsPrice(resultData.getGoodsPrice());
            consumeResult.setData(entity);
            // Success calls finish directly instead of going through agent.dispatchResult, unlike
            // both failure paths.
            callback.finish(consumeResult);
            return;
        }
        // The code is written into the response itself, so the result built below carries 1532
        // rather than the server's code.
        response.setCode(1532);
        ErrorLogger.getInstance()
                .track("pa_fail_consume");
        ApiResult failResult = new ApiResult(response.getCode());
        failResult.setData(entity);
        agent.dispatchResult(callback, failResult);
        agent.tracker.trackOrder("23", "orderId=" + entity.getOrderId());
    }

    @Override
    public void onFailure(ApiResponse<KSConsumeEntity> response) {
        ErrorLogger.getInstance()
                .track("pa_fail_consume");
        ApiResult failResult = new ApiResult(response.getCode());
        failResult.setData(entity);
        agent.dispatchResult(callback, failResult);
        // A transport failure keeps the server's own code, while the empty-data case in onSuccess
        // always reports 1532.
        agent.tracker.trackOrder("23", "orderId=" + entity.getOrderId());
    }
}
