/*
 * Close callback for the QR payment countdown: once the action fires, it sends the countdown's
 * fragment back to the previous page.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class CountdownCloseCallback implements OnActionListener {
    private QrPaymentCountdown countdown;

    CountdownCloseCallback(QrPaymentCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onAction() {
        countdown.fragment.goBack();
    }
}
