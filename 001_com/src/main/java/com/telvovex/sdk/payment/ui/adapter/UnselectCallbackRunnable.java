/*
 * Runs after the delay to record the unselect event and report -1, meaning no coupon, to the
 * adapter's listener.
 */
package com.telvovex.sdk.payment.ui.adapter;

final class UnselectCallbackRunnable implements Runnable {

    private UnselectClickListener outer;

    UnselectCallbackRunnable(UnselectClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.adapter.eventTracker.trackEvent(
                "90", "consume",
                getClass().getSimpleName(), "btn_unselect");
        // -1 cannot clash with a coupon index, since coupon indices start at 0.
        outer.adapter.listener.onSelect(-1);
    }
}
