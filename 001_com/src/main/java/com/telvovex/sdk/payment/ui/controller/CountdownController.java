/*
 * Main-thread ticker that lowers the pay presenter's close time by one each second. It does this
 * with a Runnable that re-posts itself. start restarts the chain and stop cancels it.
 */
package com.telvovex.sdk.payment.ui.controller;

import android.os.Handler;
import android.os.Looper;

import com.telvovex.sdk.payment.ui.view.WeixinPayFragment;

/**
 * 支付网页的倒计时：每秒把剩余的关闭时间减一，页面不可见时停止。
 */
public final class CountdownController implements Runnable {

    private WeixinPayFragment fragment;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CountdownController(WeixinPayFragment fragment) {
        this.fragment = fragment;
    }

    public final void start() {
        // Removing the pending tick first leaves at most one queued, so calling start twice does
        // not double the rate.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000L);
    }

    public final void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        int left = fragment.getPayPresenter().getCloseTime();
        // Re-posting stops at zero. For example, a close time of 3 goes to 2, 1 and 0 over three
        // seconds, and then the chain ends.
        if (left > 0) {
            fragment.getPayPresenter().setCloseTime(left - 1);
            handler.postDelayed(this, 1000L);
        }
    }
}
