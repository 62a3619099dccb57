/*
 * Toggles the expanded rule text of coupon rows so that at most one row is expanded at a time, by
 * rewriting CouponAdapter.expandedPositions and notifying the affected rows.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class CouponClickListener implements View.OnClickListener {
	
	private CouponAdapter.CouponViewHolder holder;
	private CouponAdapter adapter;

	CouponClickListener(final CouponAdapter.CouponViewHolder holder,
                        final CouponAdapter couponAdapter) {
		this.holder = holder;
		this.adapter = couponAdapter;
	}

	@Override
	public final void onClick(final View view) {
		int layoutPosition = holder.getLayoutPosition();
		Logger.debug(CouponAdapter.TAG, "newExpanded=" + layoutPosition);
        // collapse the previously expanded item
        int oldPosition = -1;
        // Example with [2] expanded and a click on row 5: oldPosition becomes 2, the list is
        // cleared and row 2 rebinds collapsed, then 5 is added and rebinds expanded. Clicking row
        // 5 again only collapses it. With an empty list, oldPosition stays -1 and the clicked row
        // expands.
        if (adapter.expandedPositions.size() > 0) {
            oldPosition = adapter.expandedPositions.get(0);
            adapter.expandedPositions.clear();

            adapter.notifyItemChanged(oldPosition);

        }

        // expand the clicked item unless it was the one just collapsed
        if (oldPosition != layoutPosition) {

            adapter.expandedPositions.add(layoutPosition);
            adapter.notifyItemChanged(layoutPosition);
        }
	}
}
