/*
 * Runs the blocking Alipay SDK pay call off the caller's thread and turns the raw result string
 * into an ApiResult posted to the handler. AlipayResult parses the string. Its status and memo
 * become the result's code and message, and the recharge entity is attached as data. Exactly one
 * message is posted per run.
 */
package com.telvovex.sdk.payment.alipay.pay;

import com.alipay.sdk.app.PayTask;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.payment.alipay.order.AlipayResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

final class AlipayPayTask
        implements Runnable {
    private String orderString;
    private AlipayPayHandler.AlipayResultHandler resultHandler;
    private KSRechargeEntity rechargeEntity;
    private AlipayPayHandler payment;

    AlipayPayTask(AlipayPayHandler payment, String orderString, KSRechargeEntity rechargeEntity, AlipayPayHandler.AlipayResultHandler resultHandler) {
        this.payment = payment;
        this.orderString = orderString;
        this.rechargeEntity = rechargeEntity;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void run() {
        // The SDK is given the Activity held by the PaymentHandler base, taken from the payment
        // that created this task.
        PayTask payTask = new PayTask(this.payment.activity);
        String pay = payTask.pay(this.orderString);
        Logger.log("AlipayManager", new StringBuilder().append("alipay result=").append(pay).toString());
        AlipayResult alipayResult = new AlipayResult(pay);
        ApiResult result = new ApiResult();
        result.setCode(alipayResult.getResultStatus());
        result.setMessage(alipayResult.getMemo());
        result.setData(this.rechargeEntity);
        // Type 1 marks results that came back from the SDK call, as opposed to the type 3 set for
        // a signing failure in AlipayPayHandler.
        result.setType(1);
        // 9000: paid, 6001: cancelled by the user
        if ((alipayResult.getResultStatus() == 9000) && (alipayResult.isVerified())) {
            this.resultHandler.obtainMessage(0, result).sendToTarget();
            return;
        }

        if (alipayResult.getResultStatus() == 6001) {
            this.resultHandler.obtainMessage(2, result).sendToTarget();
            return;
        }

        // Any other status is reported as failure with what = 1. This includes 9000 when
        // isVerified is false.
        this.resultHandler.obtainMessage(1, result).sendToTarget();
    }
}
