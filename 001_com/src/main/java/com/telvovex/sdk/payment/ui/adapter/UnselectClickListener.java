/*
 * Handles a tap on the unselect row. A tap while unselected is false sets the flag and removes the
 * check mark from whichever coupon row had it. When a listener is set, it also posts an
 * UnselectCallbackRunnable 250 ms later.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

final class UnselectClickListener implements View.OnClickListener {

    final CouponSelectAdapter.UnselectHolder holder;
    final CouponSelectAdapter adapter;

    UnselectClickListener(CouponSelectAdapter.UnselectHolder holder, CouponSelectAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps are ignored while the flag is true, so only one callback is posted until
        // something sets the flag back to false.
        if (!adapter.unselected) {
            adapter.unselected = true;
            // Only coupon rows hold the check, so clearing it and redrawing that row leaves every
            // row unchecked.
            if (adapter.checkIconPositions.size() > 0) {
                int checkPosition = adapter.checkIconPositions.get(0);
                adapter.checkIconPositions.clear();
                adapter.notifyItemChanged(checkPosition);
            }
            if (adapter.listener != null) {
                adapter.delayHandler.postDelayed(new UnselectCallbackRunnable(
                        UnselectClickListener.this), 250L);
            }
        }
    }
}
