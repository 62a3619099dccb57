/*
 * Entry point for the payment flows: recharge, consume, discounted consume submission, rebate
 * config lookup, and a bound service that reports payment status. Each public flow logs an event,
 * builds a callback holding this agent and the caller's ConfigCallback, and hands that callback to
 * the PaymentPresenter. The callbacks later report back through dispatchResult, the tracker, or
 * the handler taken from the manager. The package-private fields state and payChannel are written
 * by those callbacks: recharge sets state to 1601, RechargeMoneyCallback sets it to 1611 on
 * channel failure, and PayServiceCallback resets it to 0. unbindPayService releases the connection
 * stored by bindPayService.
 */
package com.telvovex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.telvovex.sdk.common.BaseApiManager;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.base.PaymentHandler;
import com.telvovex.sdk.payment.presenter.PaymentPresenter;
import com.telvovex.sdk.payment.service.PayResultService;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;

public final class PaymentAgent
        extends BaseApiManager<PaymentManager> {

    private PaymentPresenter presenter;
    /**
     * Holds only the connection from the latest bindPayService call; unbindPayService releases
     * that one and resets this field to null.
     */
    private ServiceConnection payServiceConnection = null;
    /**
     * Set by RechargeCallback to the channel handler created for the recharge's pay type.
     */
    PaymentHandler payChannel;
    // 1601 while a recharge runs, 0 once its payment is confirmed, 1611 when the channel failed
    int state;

    public PaymentAgent(PaymentManager manager,
                        Context context,
                        KSAppEntity appEntity) {
        super(manager, context, appEntity);
        presenter = new PaymentPresenter(manager);
        // The handler comes from the manager, so message 108 posted by PayServiceCallback is
        // handled there.
        handler = manager.getHandler();
    }

    public void recharge(Activity activity,
                         KSRechargeEntity entity,
                         int orderType,
                         ConfigCallback callback) {
        ErrorLogger.getInstance()
                .track("pa_recharge");
        // State is set before the request goes out, so PayServiceCallback's nonzero check will
        // pass for this recharge.
        state = 1601;
        tracker.track("17");
        // RechargeCallback keeps the activity, because the pay channel can only be created once
        // the server has created the order.
        presenter.recharge(entity, orderType, new RechargeCallback(this, activity, entity, callback));
    }

    /**
     * Shared failure path for RechargeCallback. The server's response code is passed on unchanged,
     * and tracker event "19" is recorded without an order id.
     */
    void handleRechargeFailure(ApiResponse<KSRechargeEntity> response, ConfigCallback callback) {
        ErrorLogger.getInstance()
                .track("pa_fail_recharge");
        dispatchResult(callback, new ApiResult(response.getCode()));
        tracker.track("19");
    }

    public void consume(int channel, KSConsumeEntity entity, ConfigCallback callback) {
        ErrorLogger.getInstance()
                .track("pa_consume");
        // The order id is read before the request is sent, so the entity must not be null.
        tracker.trackOrder("21", "orderId=" + entity.getOrderId());
        ConsumeCallback consumeCallback = new ConsumeCallback(this, entity, callback);
        presenter.consume(entity, consumeCallback);
    }

    public void submitConsume(KSConsumeEntity entity, ConfigCallback callback) {
        ErrorLogger.getInstance()
                .track("pa_submit_consume");
        SubmitConsumeCallback submitConsumeCallback = new SubmitConsumeCallback(this, entity, callback);
        presenter.discountConsume(entity, submitConsumeCallback);
    }

    public void consumeRebateConfig(ConfigCallback callback) {
        ErrorLogger.getInstance()
                .track("pa_consume_rebate_config");
        RebateConfigCallback configCallback = new RebateConfigCallback(this, callback);
        presenter.queryRebate(configCallback);
    }

    /**
     * RebateConfigCallback uses this both for transport failures and for success responses that
     * have a nonzero code or no data.
     */
    void handleRebateConfigFailure(ApiResponse<KSAppActiveConsumeRebateEntity> response, ConfigCallback callback) {
        ErrorLogger.getInstance()
                .track("pa_fail_consume_rebate_config");
        dispatchResult(callback, new ApiResult(response.getCode()));
    }

    public void bindPayService(PendingResult<KSRechargeEntity> pending) {
        ErrorLogger.getInstance()
                .track("pa_bind_pay_service");
        // The pending result's entity goes to the service as intent extra "rechargeEntity" and is
        // also given to the callback, which uses it when reporting failures.
        KSRechargeEntity entity = pending.getEntity();
        PayServiceCallback payStatusCallback = new PayServiceCallback(this, pending, entity);
        Intent intent = new Intent(context, PayResultService.class);
        intent.putExtra("rechargeEntity", entity);
        payServiceConnection = new PayResultService.PayServiceConnection(platform, payStatusCallback);
        // BIND_AUTO_CREATE starts the service if it is not already running, and binding through
        // the application context keeps the connection independent of any single activity.
        context.getApplicationContext()
                .bindService(intent, payServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindPayService() {
        ErrorLogger.getInstance()
                .track("pa_unbind_pay_service");
        if (payServiceConnection != null) {
            // Any exception from cancel or unbind is ignored; in that case the connection field
            // keeps its value.
            try {
                Logger.log("NoxPaymentAgent", "unbind");
                PayResultService.cancel();
                context.getApplicationContext()
                        .unbindService(payServiceConnection);
                payServiceConnection = null;
            } catch (Exception e) {
            }
        }
    }
}
