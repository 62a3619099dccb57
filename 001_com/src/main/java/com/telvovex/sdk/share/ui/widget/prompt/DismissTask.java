/*
 * Runnable that dismisses the given prompt and then calls the listener's onAction; the listener
 * must not be null, or run throws after the dismiss.
 */
package com.telvovex.sdk.share.ui.widget.prompt;

import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class DismissTask implements Runnable {

	private CommonPrompt prompt;
	private OnActionListener callback;

	DismissTask(CommonPrompt prompt, OnActionListener callback) {
		this.prompt = prompt;
		this.callback = callback;
	}

	@Override
	public final void run() {
		prompt.dismiss();
		callback.onAction();
	}

}
