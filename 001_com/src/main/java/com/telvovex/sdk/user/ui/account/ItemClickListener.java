/*
 * Passes a click on an account row to the adapter's listener, with the position captured at bind
 * time. A click is dropped while no listener is set.
 */
package com.telvovex.sdk.user.ui.account;

import android.view.View;
import android.widget.TextView;

final class ItemClickListener implements View.OnClickListener {

	private AccountAdapter adapter;
	private TextView textView;
	private int position;

	ItemClickListener(AccountAdapter adapter, TextView textView, int position) {
		this.adapter = adapter;
		this.textView = textView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(position);
		}
	}
}
