/*
 * Reposts itself on the fragment's handler every second until the presenter's close time is zero
 * or below, then closes the fragment.
 */
package com.telvovex.sdk.payment.ui.view;

/**
 * 每秒检查一次：关闭时间用完就关闭支付网页。
 */
final class TimeoutTask implements Runnable {

    private WeixinPayFragment fragment;

    TimeoutTask(WeixinPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.payPresenter.getCloseTime() <= 0) {
            fragment.close();
        } else {
            fragment.handler.postDelayed(this, 1000L);
        }
    }
}
