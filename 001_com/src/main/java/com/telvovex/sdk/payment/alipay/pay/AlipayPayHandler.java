/*
 * Starts an Alipay payment for a recharge entity and routes the outcome back to a ResultCallback.
 * pay builds and signs an order on the calling thread, then hands the signed string to an
 * AlipayPayTask running on a new thread. Both that task and the signing-failure path post messages
 * to an AlipayResultHandler, which calls the callback. Message codes 0, 1 and 2 select success,
 * failure and cancel.
 */
package com.telvovex.sdk.payment.alipay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.payment.alipay.order.AlipayOrderInfo;
import com.telvovex.sdk.payment.channel.alipay.sign.AlipaySigner;
import com.telvovex.sdk.payment.base.PaymentHandler;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSRechargeEntity;

public final class AlipayPayHandler extends PaymentHandler {
    public AlipayPayHandler(Activity activity) {
        super(activity);
    }

    @Override
    public final void pay(KSRechargeEntity entity, ResultCallback<KSRechargeEntity> callback) {
        ErrorLogger.getInstance().track("pa_pay_alipay");
        AlipayOrderInfo orderInfo = new AlipayOrderInfo();
        orderInfo.setNotifyUrl("http://sdk.vendor.example/ws/alipay/notify");
        orderInfo.setRechargeEntity(entity);
        AlipaySigner signer = new AlipaySigner();
        signer.setOrderInfo(orderInfo);
        // The handler is created on the thread that calls pay, and android.os.Handler's
        // no-argument constructor binds it to that thread's Looper. The callback therefore runs on
        // that thread, which must have a Looper.
        AlipayResultHandler resultHandler = new AlipayResultHandler(callback);
        try {
            String signedOrder = signer.sign();
            AlipayPayTask payTask = new AlipayPayTask(this, signedOrder, entity, resultHandler);
            // The SDK pay call blocks, so it runs on its own thread. pay returns at once, and the
            // outcome arrives later through resultHandler.
            new Thread(payTask).start();
            return;
        } catch (PaymentException e) {
            ErrorLogger.getInstance().track("pa_pay_alipay_order_error");
            e.printStackTrace();
            ApiResult result = new ApiResult();
            result.setCode(e.getCode());
            result.setMessage(e.getMessage());
            // Type 3 here differs from the type 1 that AlipayPayTask sets, so a receiver can tell
            // a signing failure from a pay result by type.
            result.setType(3);
            // A signing failure also goes through the handler with what = 1. onFailure therefore
            // runs on the handler's thread, the same as later results.
            resultHandler.obtainMessage(1, result).sendToTarget();
        }
    }

    /**
     * Delivers pay results on the main thread: 0 = success, 1 = failure, 2 = cancelled.
     */
    static final class AlipayResultHandler extends Handler {
        /**
         * The callback is fixed at construction and is called once for each message handled.
         */
        private ResultCallback<KSRechargeEntity> callback;

        public AlipayResultHandler(ResultCallback<KSRechargeEntity> callback) {
            this.callback = callback;
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            ApiResult result = (ApiResult) message.obj;
            switch (what) {
                // Message codes other than 0, 1 and 2 are dropped without calling the callback.
                // The cancel case passes no result to onCancel.
                default:
                    return;
                case 1:
                    this.callback.onFailure(result);
                    return;
                case 0:
                    this.callback.onSuccess(result);
                    return;
                case 2:
                    this.callback.onCancel();
                    return;
            }
        }
    }
}
