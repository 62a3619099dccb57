/*
 * Maps a pay channel's outcome for a recharge to the codes sent to the caller through the agent's
 * dispatchResult: 1613 for pending, 1614 for success, 1612 for cancel and 1611 for failure.
 * Success and failure reuse the channel's result object, replacing its code and setting the
 * message from PaymentErrors. Pending and cancel send a new result with no data and no message.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.message.PaymentErrors;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSRechargeEntity;

final class RechargeMoneyCallback
        implements ResultCallback<KSRechargeEntity> {

    private PaymentAgent agent;
    private ConfigCallback callback;
    private KSRechargeEntity entity;

    RechargeMoneyCallback(PaymentAgent paymentAgent, ConfigCallback callback,
                          KSRechargeEntity ksRechargeEntity) {
        agent = paymentAgent;
        this.callback = callback;
        entity = ksRechargeEntity;
    }

    @Override
    public void onPending() {

        ErrorLogger.getInstance()
                .track("pa_waitting_money_recharge");
        ApiResult<KSRechargeEntity> result = new ApiResult<>(1613);
        agent.dispatchResult(callback, result);
    }

    @Override
    public void onSuccess(ApiResult<KSRechargeEntity> result) {
        ErrorLogger.getInstance()
                .track("pa_success_money_recharge");
        // Channel success is sent as 1614, not 0. agent.state is left at 1601, so a later success
        // from PayServiceCallback is still forwarded.
        result.setCode(1614);
        result.setMessage(PaymentErrors.errorMessage(1614));
        agent.dispatchResult(callback, result);
    }

    @Override
    public void onCancel() {
        ErrorLogger.getInstance()
                .track("pa_cancel_money_recharge");
        ApiResult<KSRechargeEntity> result = new ApiResult<>(1612);
        agent.dispatchResult(callback, result);
        // Only the cancel path records a tracker event, "20", with the order id.
        agent.tracker.trackOrder("20", "orderId=" + entity.getOrderId());
    }

    @Override
    public void onFailure(ApiResult<KSRechargeEntity> result) {
        ErrorLogger.getInstance()
                .track("pa_fail_money_recharge");
        // The value 1611 is stored in state, and the same value then serves as both the result
        // code and the message key. Because it is nonzero, a later PayServiceCallback success
        // would still pass its check.
        agent.state = 1611;
        result.setCode(agent.state);
        result.setMessage(PaymentErrors.errorMessage(agent.state));
        agent.dispatchResult(callback, result);
    }
}
