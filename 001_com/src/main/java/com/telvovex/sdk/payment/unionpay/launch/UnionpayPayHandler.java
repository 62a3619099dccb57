/*
 * Starts a UnionPay payment. It registers a UnionpayResultHandler, holding the callback and
 * entity, with the BaseService bridge, then launches the UnionPay flow through UnionpayLocal with
 * the entity's payed order. The outcome arrives later through the handler's onActivityResult, not
 * from this method.
 */
package com.telvovex.sdk.payment.unionpay.launch;

import android.app.Activity;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.local.UnionpayLocal;
import com.telvovex.sdk.payment.base.PaymentHandler;
import com.telvovex.sdk.payment.unionpay.pay.UnionpayResultHandler;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSRechargeEntity;

public final class UnionpayPayHandler extends PaymentHandler {
    private BaseService activityBridge;

    public UnionpayPayHandler(BaseService activityBridge, Activity activity) {
        super(activity);
        this.activityBridge = activityBridge;
    }

    @Override
    public final void pay(KSRechargeEntity entity, ResultCallback<KSRechargeEntity> callback) {
        UnionpayResultHandler resultHandler = new UnionpayResultHandler(this.activityBridge);
        resultHandler.setCallback(callback);
        resultHandler.setEntity(entity);
        // The handler is registered before the launch, so it is in place when the activity result
        // comes back.
        this.activityBridge.setResultHandler(resultHandler);
        ErrorLogger.getInstance().track("pa_pay_unionpay");
        // The payed order is passed on unchanged. The entity must already carry it when pay is
        // called.
        String payedOrder = entity.getPayedOrder();
        UnionpayLocal.run(this.activity, payedOrder, "00");
    }
}
