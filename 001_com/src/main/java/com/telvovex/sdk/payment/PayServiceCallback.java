/*
 * Receives payment-status reports from the service bound by PaymentAgent.bindPayService and
 * forwards the outcome to the agent's handler as message 108, carrying the shared PendingResult.
 * Success writes code 0 and the returned data into that pending result, and failure writes code
 * 1603. The agent's state field is shared with the recharge flow: recharge sets it to 1601 and
 * this callback clears it, so a confirmed payment is forwarded only while state is nonzero.
 * Pending and cancel reports are only logged.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSRechargeEntity;

final class PayServiceCallback
        implements ResultCallback<KSRechargeEntity> {

    private PendingResult<KSRechargeEntity> pending;
    private KSRechargeEntity entity;
    private PaymentAgent agent;

    PayServiceCallback(PaymentAgent paymentAgent, PendingResult pendingResult,
                       KSRechargeEntity ksRechargeEntity) {
        agent = paymentAgent;
        pending = pendingResult;
        entity = ksRechargeEntity;
    }

    @Override
    public void onPending() {
        ErrorLogger.getInstance()
                .track("pa_pending_pay_service_ask");
    }

    @Override
    public void onSuccess(ApiResult<KSRechargeEntity> result) {
        ErrorLogger.getInstance()
                .track("pa_success_pay_service_ask");
        // Report only once: the state is reset to 0 by the first result
        if (agent.state != 0) {
            agent.state = 0;
            // State was just cleared, so the pending result always goes out with code 0 on this
            // path.
            pending.setCode(agent.state);
            pending.setData(result.getData());
            // The tracker reads the pay type and order id from the service's result, not from the
            // entity held here.
            agent.tracker.track("18", result.getData()
                    .getPayedType() + "", "orderId=" + result.getData()
                    .getOrderId());
            agent.handler.obtainMessage(108, pending)
                    .sendToTarget();
        }
    }

    @Override
    public void onCancel() {
        ErrorLogger.getInstance()
                .track("pa_cancel_pay_service_ask");
    }

    @Override
    public void onFailure(ApiResult<KSRechargeEntity> result) {
        ErrorLogger.getInstance()
                .track("pa_fail_pay_service_ask");
        // The failure path reports the pay type and order id of the entity given at construction,
        // not the failed result's data.
        agent.tracker.track("19", entity
                .getPayedType() + "", "orderId=" + entity
                .getOrderId());
        pending.setCode(1603);
        if ((entity != null) && (entity.getPayedType()
                .intValue() == 21)) {
            pending.setMessage("");
        }
        // Unlike success, a failure is forwarded on every call, whatever agent.state holds.
        agent.handler.obtainMessage(108, pending)
                .sendToTarget();
    }
}
