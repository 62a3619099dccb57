/*
 * Accordion toggle for VoucherAdapter rows. A tap closes whichever row is open and opens the
 * tapped row, unless the tapped row was the open one, so at most one entry stays in
 * expandedPositions.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class VoucherExpandListener implements View.OnClickListener {

	private VoucherAdapter.VoucherHolder holder;
	private VoucherAdapter adapter;

	VoucherExpandListener(VoucherAdapter.VoucherHolder holder, VoucherAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// Read at click time, so a recycled holder acts on its current row.
		int newExpanded = holder.getLayoutPosition();
		Logger.d(VoucherAdapter.TAG, "newExpanded=" + newExpanded);
	    int oldExpanded = -1;
	    if (adapter.expandedPositions.size() > 0) {
	        oldExpanded = adapter.expandedPositions.get(0);
	        adapter.expandedPositions.clear();
	        adapter.notifyItemChanged(oldExpanded);
	    }
	    if (oldExpanded != newExpanded) {
			adapter.expandedPositions.add(newExpanded);
			adapter.notifyItemChanged(newExpanded);
		}
	}
	
}
