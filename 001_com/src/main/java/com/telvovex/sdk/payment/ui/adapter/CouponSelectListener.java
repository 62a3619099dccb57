/*
 * Handles a tap on a coupon row. It moves the single check mark to the tapped row and redraws the
 * old and new rows. If a listener is set, it also posts a SelectCallbackRunnable on the adapter's
 * delayHandler to run 250 ms later.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

final class CouponSelectListener implements View.OnClickListener {

    final CouponSelectAdapter.CouponSelectHolder holder;
    final CouponSelectAdapter adapter;

    CouponSelectListener(CouponSelectAdapter.CouponSelectHolder holder, CouponSelectAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int checkPosition = holder.getLayoutPosition();
        // Clearing the previous check first keeps checkIconPositions at one entry; tapping the row
        // that is already checked clears and re-adds the same position.
        if (adapter.checkIconPositions.size() > 0) {
            int position = adapter.checkIconPositions.get(0);
            adapter.checkIconPositions.clear();
            adapter.notifyItemChanged(position);
        }
        adapter.checkIconPositions.add(checkPosition);
        adapter.notifyItemChanged(checkPosition);
        if (adapter.listener != null) {
            adapter.delayHandler.postDelayed(new SelectCallbackRunnable(
                    CouponSelectListener.this, checkPosition), 250L);
        }
    }
}
