/*
 * Holds its PaySuccessFragment and nothing else. No requests or state live in this class.
 */
package com.telvovex.sdk.payment.ui.controller;

import com.telvovex.sdk.payment.ui.view.PaySuccessFragment;

/**
 * 支付成功页的控制器，页面只展示数据，结束由PaySuccessScreen完成。
 */
public final class PaySuccessController {
    private PaySuccessFragment fragment;

    public PaySuccessController(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }
}
