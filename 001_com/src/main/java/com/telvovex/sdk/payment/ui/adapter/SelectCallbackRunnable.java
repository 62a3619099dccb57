/*
 * Runs after the 250 ms delay to record the coupon selection event and pass the chosen coupon
 * index to the adapter's listener.
 */
package com.telvovex.sdk.payment.ui.adapter;

final class SelectCallbackRunnable implements Runnable {

    private int position;
    private CouponSelectListener outer;

    SelectCallbackRunnable(CouponSelectListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        outer.adapter.eventTracker.trackEvent(
                "90", "consume",
                getClass().getSimpleName(), "select_coupon");
        // Converts the adapter position to a coupon index, so position 1 becomes 0; listener is
        // read again at run time.
        outer.adapter.listener.onSelect(position - 1);
    }
}
