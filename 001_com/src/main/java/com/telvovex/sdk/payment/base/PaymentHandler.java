/*
 * The base for payment channels: each one holds the Activity it was built with and implements pay,
 * which starts a payment for a recharge entity and reports the outcome through the callback.
 */
package com.telvovex.sdk.payment.base;

import android.app.Activity;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.miralor.client.entity.KSRechargeEntity;

public abstract class PaymentHandler {
    public Activity activity = null;

    public PaymentHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void pay(KSRechargeEntity entity, ResultCallback<KSRechargeEntity> callback);
}
