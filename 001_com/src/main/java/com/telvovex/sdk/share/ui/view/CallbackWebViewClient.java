/*
 * Builds on the logging client to report one outcome per page load to a LoadCallback.
 * onReceivedError records the error code, and the first onPageFinished reads it to choose
 * onLoadError or onLoadSuccess. It then sets loaded so later finishes stay silent.
 */
package com.telvovex.sdk.share.ui.view;

import android.webkit.WebView;

import com.telvovex.sdk.share.ui.callback.LoadCallback;
import com.telvovex.sdk.utils.Logger;

public class CallbackWebViewClient extends LoggingWebViewClient {

	private final static String tag = CallbackWebViewClient.class.getName();
	private int errorCode = 0;
	private boolean loaded = false;
	private LoadCallback callback;

	public final void setCallback(LoadCallback callback) {
		this.callback = callback;
	}

	/**
	 * The argument is not read; setting loaded early suppresses any later callback from
	 * onPageFinished.
	 */
	public final void markLoaded(boolean manual) {
		this.loaded = true;
	}

	public final boolean isLoaded() {
		return this.loaded;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// With no callback set, loaded stays false, so a later finish can still report once a
		// callback is attached.
		if (callback != null && !this.loaded) {
			this.loaded = true;
			if (errorCode == 0) {
				Logger.log(tag, "onLoadSuccess");
				callback.onLoadSuccess();
			} else {
				Logger.log(tag, "onLoadError");
				callback.onLoadError();
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.errorCode = errorCode;
	}

}
