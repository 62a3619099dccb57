/*
 * WebViewClient that logs page, resource and error events, calling super first so default handling
 * is kept. Its one behavioral change is link handling: URLs that InputFocusHelper.isSecureUrl
 * accepts load inside the same view, and every other URL is handed to an external app through an
 * ACTION_VIEW intent.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.utils.Logger;

public class LoggingWebViewClient extends WebViewClient {

	private final static String tag = LoggingWebViewClient.class.getName();

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		Logger.log(tag, "onLoadResource:" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.log(tag, "onPageFinished:" + url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.log(tag, "onPageStarted:" + url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.log(tag, "onReceivedError:errorCode=" + errorCode + ",failingUrl=" + failingUrl);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		Logger.log(tag, "onReceivedError:request=" + request + ",error=" + error);
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		Logger.log(tag, "onReceivedHttpError:request=" + request + ",errorResponse=" + errorResponse);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The default WebViewClient implementation cancels the load, so pages with certificate
		// errors are not shown.
		super.onReceivedSslError(view, handler, error);
		Logger.log(tag, "onReceivedSslError:" + "errorUrl=" + error.getUrl() + ",getPrimaryError="
				+ error.getPrimaryError());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.log(tag, "shouldOverrideUrlLoading url=" + url);
		if (InputFocusHelper.isSecureUrl(url)) {
			Logger.log(tag, "secure url!");
			view.loadUrl(url);
		} else {
			Logger.log(tag, "not secure url!");
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Needed because the view's context may not be an Activity, and starting an activity
			// from a non-Activity context requires a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				view.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app handles the link, so it stays unopened.
			}
		}

		return true;
	}
}
