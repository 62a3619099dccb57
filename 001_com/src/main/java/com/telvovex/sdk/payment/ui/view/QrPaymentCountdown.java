package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;

/**
 * 支付时候的倒计时
 */

final class QrPaymentCountdown implements Runnable {

    /**
     * Read by CountdownCloseCallback to go back when the countdown ends.
     */
    final QrPaymentFragment fragment;

    QrPaymentCountdown(QrPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Resources res = fragment.contract.getActivity().getResources();
        // Runs once a second while time remains. Starting at 3, the label shows 2, 1, 0, and the
        // next run times out.
        if (fragment.presenter.getRemaining() > 0) {
            fragment.presenter.setRemaining(fragment.presenter.getRemaining() - 1);
            fragment.timeView.setText(res.getString(R.string.pay_close_after_time_of, SdkHelper.formatDuration(res, fragment.presenter.getRemaining())));
            // Reposts itself; the timeout branch does not repost, which ends the loop.
            fragment.handler.postDelayed(this, 1000);
        } else {
            /* timeout, back to previous page */
            // Going back is deferred to the close callback, run once the message has gone.
            fragment.helper.showSuccess(res.getString(R.string.msg_autoBacking), new CountdownCloseCallback(this));
        }
    }
}
