/*
 * Carries a row position from a VoucherSelectListener so the check can be reported later as a
 * Runnable.
 */
package com.telvovex.sdk.payment.ui.adapter;

/**
 * Reports the checked voucher row to the adapter's listener.
 */
final class VoucherSelectTask implements Runnable {

	private VoucherSelectListener outer;
	private int position;

	VoucherSelectTask(VoucherSelectListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public final void run() {
		// adapter.listener is read at run time, not when the task was built, so it must be
		// non-null when the task runs.
		outer.adapter.listener.onItemChecked(position);
	}
}
