package com.telvovex.sdk.payment.ui.controller;

/**
 * 选择优惠券页的控制器。优惠券列表由消费页带入，选择结果经SelectCouponScreen返回消费页，无需请求。
 */
public final class SelectCouponController {
}
