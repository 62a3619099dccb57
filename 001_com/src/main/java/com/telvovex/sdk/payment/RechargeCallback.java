/*
 * Continues a recharge once the server has created the order. The returned order id, payed order
 * and note are copied into the caller's entity. QR-code pay types stop there and return the
 * created order with code 6. Other pay types get a channel handler from PayChannelFactory, store
 * it on the agent and are told to pay, with RechargeMoneyCallback receiving the outcome. A null or
 * empty data list and a transport failure both end in the agent's handleRechargeFailure.
 */
package com.telvovex.sdk.payment;

import android.app.Activity;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.channel.PayChannelFactory;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSRechargeEntity;

import java.util.List;

final class RechargeCallback
        implements ResponseCallback<KSRechargeEntity> {

    private PaymentAgent agent;
    private Activity activity;
    private KSRechargeEntity entity;
    private ConfigCallback callback;

    RechargeCallback(PaymentAgent paymentAgent, Activity activity, KSRechargeEntity entity,
                     ConfigCallback callback) {
        this.agent = paymentAgent;
        this.activity = activity;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSRechargeEntity> response) {
        List<KSRechargeEntity> entities = response.getData();
        if ((entities != null) && (!entities.isEmpty())) {
            // Only the first returned entity is used; its fields update the caller's entity, which
            // is the one passed to the channel later.
            KSRechargeEntity rechargeEntity = entities.get(0);
            entity.setOrderId(rechargeEntity.getOrderId());
            entity.setPayedOrder(rechargeEntity.getPayedOrder());
            entity.setNote(rechargeEntity.getNote());
            // Pay types 25 and 26 are QR-code payments: the created order is handed back as is
            if ((entity.getPayedType().intValue() == 26) || (entity.getPayedType().intValue() == 25)) {
                ErrorLogger.getInstance()
                        .track("pa_qr_code_recharge_" + rechargeEntity.getPayedType());
                ApiResult<KSRechargeEntity> qrResult = new ApiResult<>(6);
                // The QR result carries the server's entity rather than the caller's updated
                // entity.
                qrResult.setData(rechargeEntity);
                agent.dispatchResult(callback, qrResult);
                return;
            }
            ErrorLogger.getInstance()
                    .track("pa_recharge");
            try {
                // The factory is obtained per platform, so the handler created depends on both the
                // platform and the pay type.
                PayChannelFactory factory = PayChannelFactory.getInstance(agent.platform);
                // Each recharge overwrites payChannel, so the agent keeps only the most recent
                // channel.
                agent.payChannel = factory.createHandler(activity,
                        entity.getPayedType()
                                .intValue());
                RechargeMoneyCallback moneyCallback = new RechargeMoneyCallback(agent, callback,
                        entity);
                // From here on, the outcome of the recharge arrives through RechargeMoneyCallback
                // rather than this class.
                agent.payChannel.pay(entity, moneyCallback);
            } catch (PaymentException paymentException) {
                ErrorLogger.getInstance()
                        .track("pa_error_money_recharge");
                paymentException.printStackTrace();
                agent.dispatchResult(callback, new ApiResult(1611));
                agent.tracker.trackOrder("19", "orderId=" + entity.getOrderId());
            }
            // Returning here keeps a response that did carry data from also reaching the failure
            // call below.
            return;
        }
        agent.handleRechargeFailure(response, callback);
    }

    @Override
    public void onFailure(ApiResponse<KSRechargeEntity> response) {
        agent.handleRechargeFailure(response, callback);
    }
}
