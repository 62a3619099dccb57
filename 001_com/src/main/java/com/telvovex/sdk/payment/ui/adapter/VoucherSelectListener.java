/*
 * Single-selection handler for VoucherAdapter. A tap moves the one checked position to the tapped
 * row and rebinds both rows. When a listener is set, it also posts a VoucherSelectTask after 250
 * ms.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

final class VoucherSelectListener implements View.OnClickListener {

	final VoucherAdapter.VoucherHolder holder;
	final VoucherAdapter adapter;

	VoucherSelectListener(VoucherAdapter.VoucherHolder holder, VoucherAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		final int newChecked = holder.getLayoutPosition();
		if (adapter.checkedPositions.size() > 0) {
	        int oldChecked = adapter.checkedPositions.get(0);
	        adapter.checkedPositions.clear();
	        adapter.notifyItemChanged(oldChecked);
	    }
		// Unlike the expand toggle, tapping the checked row keeps it checked.
		adapter.checkedPositions.add(newChecked);
		adapter.notifyItemChanged(newChecked);
		if (null != adapter.listener) {
			adapter.handler.postDelayed(new VoucherSelectTask(this, newChecked), 250L);
		}
	}
	
}
