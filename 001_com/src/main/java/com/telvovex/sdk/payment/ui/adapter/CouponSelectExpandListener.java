/*
 * Toggles which coupon rule is expanded in a CouponSelectAdapter. The adapter's expandedPositions
 * list is the shared state and holds zero or one position. Every row whose state changes is
 * redrawn through notifyItemChanged.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

/**
 * Works like ExpandClickListener but on expandedPositions, keeping at most one coupon rule
 * expanded.
 */
final class CouponSelectExpandListener implements View.OnClickListener {

    private CouponSelectAdapter.CouponSelectHolder holder;
    private CouponSelectAdapter adapter;

    CouponSelectExpandListener(CouponSelectAdapter.CouponSelectHolder holder, CouponSelectAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int newExpanded = holder.getLayoutPosition();
        Logger.log(CouponSelectAdapter.TAG, "newExpanded=" + newExpanded);
        // The value -1 stands for "nothing expanded" when the list is empty.
        int formerExpanded = -1;
        if (adapter.expandedPositions.size() > 0) {
            formerExpanded = adapter.expandedPositions.get(0);
            adapter.expandedPositions.clear();
            // The previously expanded row is always redrawn collapsed first. For example, with row
            // 3 expanded, tapping row 5 redraws row 3 and then adds and redraws row 5, while
            // tapping row 3 redraws only row 3.
            adapter.notifyItemChanged(formerExpanded);
        }
        // Tapping the expanded row again collapses it. Tapping another row collapses the old one
        // and expands the new one.
        if (formerExpanded != newExpanded) {
            adapter.expandedPositions.add(newExpanded);
            adapter.notifyItemChanged(newExpanded);
        }
    }
}
