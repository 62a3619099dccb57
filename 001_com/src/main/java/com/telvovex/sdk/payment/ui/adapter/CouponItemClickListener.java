/*
 * Single-choice selection for coupon rows. The adapter's checkedPositions list is the shared
 * state, and it holds at most one position. A tap swaps the tapped row into that list, redraws the
 * old and new rows, and schedules the adapter's listener on the adapter's handler.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

/**
 * Moves the check icon to the tapped coupon and reports it 250 ms later, when a listener is set.
 */
final class CouponItemClickListener implements View.OnClickListener {

	final CouponCheckAdapter.CouponHolder holder;
	final CouponCheckAdapter adapter;

	CouponItemClickListener(CouponCheckAdapter.CouponHolder holder, CouponCheckAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The layout position is read at tap time, so the index matches the row as it is laid out
		// now.
		final int newChecked = holder.getLayoutPosition();
		// The old row is cleared and redrawn first, which keeps a single entry in the list. If
		// nothing was checked yet, only the new row is redrawn.
		if (adapter.checkedPositions.size() > 0) {
			int oldChecked = adapter.checkedPositions.get(0);
			adapter.checkedPositions.clear();
			adapter.notifyItemChanged(oldChecked);
		}
		adapter.checkedPositions.add(newChecked);
		adapter.notifyItemChanged(newChecked);
		if (adapter.listener != null) {
			// The listener is captured now, so a change to adapter.listener within the delay does
			// not redirect this report.
			final CouponCheckAdapter.ItemCheckListener listener = adapter.listener;
			adapter.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					listener.onItemChecked(newChecked);
				}
			}, 250L);
		}
	}
}
