/*
 * Handles taps on a row's rule area by updating the adapter's shared expandedPositions list and
 * asking RecyclerView to rebind only the rows whose state changed.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

/**
 * Same accordion toggle as VoucherExpandListener, for VoucherFooterAdapter's rows. At most one row
 * is expanded.
 */
final class VoucherFooterExpandListener implements View.OnClickListener {

	private VoucherFooterAdapter.VoucherItemHolder holder;
	private VoucherFooterAdapter adapter;

	VoucherFooterExpandListener(VoucherFooterAdapter.VoucherItemHolder holder, VoucherFooterAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int newExpanded = holder.getLayoutPosition();
		Logger.d(VoucherFooterAdapter.TAG, "newExpanded=" + newExpanded);
	    // For example, with [2] stored, tapping row 2 clears the list and rebinds row 2 collapsed.
	    // Tapping row 4 instead rebinds row 2 collapsed and stores [4].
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
