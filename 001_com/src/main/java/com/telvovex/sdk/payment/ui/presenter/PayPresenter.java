/*
 * Holds the pay page's URL and a close-time count in seconds; only the count can be changed from
 * outside, through setCloseTime.
 */
package com.telvovex.sdk.payment.ui.presenter;

/**
 * 支付网页的数据：支付地址和剩余的关闭时间(秒)。
 */
public final class PayPresenter {

    private String payUrl;
    private int closeTime;

    public final String getPayUrl() {
        return payUrl;
    }

    public final int getCloseTime() {
        return closeTime;
    }

    public final void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }
}
