/*
 * Delayed check that closes the NoticeFragment only while its web view client has not yet marked
 * the page loaded, whether by success or error.
 */
package com.telvovex.sdk.share.ui.view;

import com.telvovex.sdk.utils.Logger;

final class NoticeTimeoutTask implements Runnable {

	private NoticeFragment fragment;

	NoticeTimeoutTask(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (!fragment.webViewClient.isLoaded()) {
			Logger.log(fragment.tag, "超时关闭！");
			fragment.close();
		}
	}

}
