/*
 * Delayed step that hides the progress bar held by its ProgressHideListener; it changes only
 * visibility and leaves the bar's progress value as it was.
 */
package com.telvovex.sdk.share.ui.view;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class ProgressHideTask implements Runnable {

	private ProgressHideListener listener;

	ProgressHideTask(ProgressHideListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Logger.log(BaseWebViewFragment.TAG, "reset 0");
		listener.progressBar.setVisibility(View.GONE);
	}

}
