/*
 * Click handler that makes a CouponCheckAdapter row work as a one-open accordion. It keeps at most
 * one position in the adapter's expandedPositions and refreshes only the rows whose state changed.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class CouponExpandListener implements View.OnClickListener {

	private CouponCheckAdapter.CouponHolder holder;
	private CouponCheckAdapter adapter;

	CouponExpandListener(CouponCheckAdapter.CouponHolder holder, CouponCheckAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int newExpanded = holder.getLayoutPosition();
		Logger.d(CouponCheckAdapter.TAG, "newExpanded=" + newExpanded);
		int oldExpanded = -1;
		if (adapter.expandedPositions.size() > 0) {
			oldExpanded = adapter.expandedPositions.get(0);
			adapter.expandedPositions.clear();
			adapter.notifyItemChanged(oldExpanded);
		}
		// Equal positions mean the open row was tapped, so it stays closed.
		if (oldExpanded != newExpanded) {
			adapter.expandedPositions.add(newExpanded);
			adapter.notifyItemChanged(newExpanded);
		}
	}
	
}
