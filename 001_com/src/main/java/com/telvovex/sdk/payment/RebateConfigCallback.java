/*
 * Handles the response to the rebate configuration query started by
 * PaymentAgent.consumeRebateConfig. A result reaches finish only when the response code is 0 and
 * the data list has at least one entry, and then only the first entry is returned. Every other
 * success response and every failure go to the agent's handleRebateConfigFailure, which passes the
 * response code on.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

import java.util.List;

final class RebateConfigCallback
        implements ResponseCallback<KSAppActiveConsumeRebateEntity> {

    private PaymentAgent agent;
    private ConfigCallback callback;

    RebateConfigCallback(PaymentAgent paymentAgent, ConfigCallback callback) {
        agent = paymentAgent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSAppActiveConsumeRebateEntity> response) {
        ErrorLogger.getInstance()
                .track("pa_success_consume_rebate_config");
        // A response with code 0 but an empty list still takes the failure path, so the caller
        // receives a failure result whose code is 0.
        if (response.getCode() == 0) {
            List<KSAppActiveConsumeRebateEntity> configEntities = response.getData();
            if ((configEntities != null) && (!configEntities.isEmpty())) {
                KSAppActiveConsumeRebateEntity entity = configEntities.get(0);
                ApiResult configResult = new ApiResult(response.getCode());
                configResult.setData(entity);
                callback.finish(configResult);
                return;
            }
        }
        // This is reached both for a nonzero code and for missing data.
        agent.handleRebateConfigFailure(response, callback);
    }

    @Override
    public void onFailure(ApiResponse<KSAppActiveConsumeRebateEntity> response) {
        agent.handleRebateConfigFailure(response, callback);
    }
}
