/*
 * Issues the payment network requests: purchases, discounted purchases, recharge orders, rebates
 * and several discount queries. Each method creates a fresh request task from a factory in the
 * request classes and hands it to the inherited execute with the caller's body and callback, so no
 * request object is reused between calls.
 */
package com.telvovex.sdk.payment.presenter;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.presenter.BasePresenter;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.payment.request.ConsumeRequest;
import com.telvovex.sdk.payment.request.DiscountRequest;
import com.telvovex.sdk.payment.request.RechargeRequest;
import com.telvovex.sdk.rebate.request.RebateRequest;
import com.telvovex.sdk.user.request.UserRequestConfig;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * @类功能说明: 支付的请求服务层
 */
public class PaymentPresenter extends BasePresenter<BaseService> {

    /**
     * The owner is held as a BaseService, so this constructor and the next differ only in the type
     * the caller passes; both set the same user request config.
     */
    public PaymentPresenter(PaymentManager owner) {
        super(owner);
        setRequestConfig(UserRequestConfig.create(owner));
    }

    public  PaymentPresenter(PaymentContext owner) {
        super(owner);
        setRequestConfig(UserRequestConfig.create(owner));
    }

    /**
     * 查询返利
     * @param callback
     */
    public void queryRebate(ResponseCallback<KSAppActiveConsumeRebateEntity> callback) {
        // Rebate queries send no body, and the path comes from the rebate package's factory.
        execute(RebateRequest.buildRequestBody(owner), null, callback);
    }

    /**
     * 查询优惠列表
     * @param body
     * @param callback
     */
    public final void queryDiscountList(final KSAppActiveDiscountUserEntity body,
                                        final ResponseCallback<KSAppActiveDiscountUserEntity> callback) {
        // The four discount methods share one request class and body type and differ only in the
        // factory, and therefore in the path: list, order discounts, history and count.
        execute(DiscountRequest.buildRequestBody(owner), body, callback);
    }

    /**
     * 商品购买
     * @param record
     * @param callback
     */
    public void consume(KSConsumeEntity record, ResponseCallback<KSConsumeEntity> callback) {
        execute(ConsumeRequest.buildRequestBody(owner), record, callback);
    }

    /**
     * 充值下单
     * @param recharge
     * @param type
     * @param callback
     */
    public void recharge(KSRechargeEntity recharge, int type, ResponseCallback<KSRechargeEntity> callback) {
        // Type 2 selects the visitor recharge order; any other value, such as 0 or 1, falls
        // through to the regular recharge order with the same body.
        if (type == 2) {
            execute(RechargeRequest.createVisitor(owner), recharge, callback);
        } else {
            execute(RechargeRequest.buildRequestBody(owner), recharge, callback);
        }

    }

    /**
     * 订单查询优惠
     * @param body
     * @param callback
     */
    public final void queryConsumeDiscountList(final KSAppActiveDiscountUserEntity body,
                                               final ResponseCallback<KSAppActiveDiscountUserEntity> callback) {
        execute(DiscountRequest.createConsumeDiscountList(owner), body, callback);
    }

    /**
     * 消费打折
     * @param record
     * @param callback
     */
    public void discountConsume(KSConsumeEntity record, ResponseCallback<KSConsumeEntity> callback) {
        // Uses the consume request's discount path, while consume above uses the order generation
        // path; both send the caller's record.
        execute(ConsumeRequest.createDiscount(owner), record, callback);
    }

    /**
     * 查询优惠领取记录
     * @param body
     * @param callback
     */
    public final void queryDiscountHistory(final KSAppActiveDiscountUserEntity body,
                                           final ResponseCallback<KSAppActiveDiscountUserEntity> callback) {
        execute(DiscountRequest.createHistory(owner), body, callback);
    }

    /**
     * 查询优惠数量
     * @param body
     * @param callback
     */
    public final void queryDiscountCount(final KSAppActiveDiscountUserEntity body,
                                         final ResponseCallback<KSAppActiveDiscountUserEntity> callback) {
        execute(DiscountRequest.createCount(owner), body, callback);
    }

}
