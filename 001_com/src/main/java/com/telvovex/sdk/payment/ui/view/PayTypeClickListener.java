/*
 * Click handler for pay-type buttons that records the tapped view's pay type on the consume
 * fragment's state, logs it, and starts payment.
 */
package com.telvovex.sdk.payment.ui.view;

import android.view.View;

final class PayTypeClickListener implements View.OnClickListener {
    private ConsumeFragment fragment;

    PayTypeClickListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are dropped while the controller is not ready; the tag must be an Integer or the
        // cast fails.
        if (fragment.controller.isReady()) {
            // The clicked view's tag holds the chosen pay type
            fragment.state.getConsume().setPayedType((Integer) v.getTag());
            fragment.tracker.logEvent("90",
                "consume",
                getClass().getSimpleName(),
                "btn_pay_"
                    + fragment.state.getConsume().getPayedType());
            fragment.pay();
        }
    }
}
