/*
 * Passes a tap on an exclusive row to the adapter's ExclusiveItemListener. The entity is taken at
 * the holder's current layout position, so a recycled holder always reports the row it shows now.
 * The adapter's shared clickLocked flag guards the call.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveClickListener implements View.OnClickListener {

	private ExclusiveAdapter.ExclusiveViewHolder holder;
	private ExclusiveAdapter adapter;

	ExclusiveClickListener(final ExclusiveAdapter.ExclusiveViewHolder holder,
			final ExclusiveAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View view) {
		// The lock is set before the listener runs and cleared only after it returns, so a click
		// arriving while the listener is still running is ignored.
		if (!this.adapter.clickLocked) {
			this.adapter.clickLocked = true;
            int layoutPosition = holder.getLayoutPosition();
            KSAppUserExclusiveEntity entity = this.adapter.exclusives
                    .get(layoutPosition);
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemClick(entity);
                this.adapter.clickLocked = false;
            }
		}
	}

}
