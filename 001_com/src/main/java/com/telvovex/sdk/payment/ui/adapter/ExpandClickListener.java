/*
 * Toggles which row of a CouponAdapter has its rule text expanded. It keeps at most one position
 * in expandedPositions and notifies each row whose state changes.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class ExpandClickListener implements View.OnClickListener {

    private CouponAdapter.CouponViewHolder holder;
    private CouponAdapter adapter;

    ExpandClickListener(CouponAdapter.CouponViewHolder holder, CouponAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int newExpanded = holder.getLayoutPosition();
        Logger.log(CouponAdapter.TAG, "newExpanded=" + newExpanded);
        // -1 stands for no row having been expanded before this click.
        int formerExpanded = -1;
        if (adapter.expandedPositions.size() > 0) {
            formerExpanded = adapter.expandedPositions.get(0);
            adapter.expandedPositions.clear();
            adapter.notifyItemChanged(formerExpanded);
        }
        // Tapping the expanded row again collapses it: with row 2 expanded, tapping row 2 leaves
        // the list empty, while tapping row 4 expands row 4 instead.
        if (formerExpanded != newExpanded) {
            adapter.expandedPositions.add(newExpanded);
            adapter.notifyItemChanged(newExpanded);
        }
    }
}
