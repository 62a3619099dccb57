/*
 * Forwards each WebView progress report to the fragment's showProgress, taking the bar from the
 * fragment's host.
 */
package com.telvovex.sdk.share.ui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's load progress on the toolbar's progress bar.
 */
public class SdkWebChromeClient extends WebChromeClient {
    private final CommonWebViewFragment fragment;

    public SdkWebChromeClient(CommonWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // host is read on every report, so it must be set before loading starts; newProgress runs
        // from 0 to 100.
        fragment.showProgress(fragment.host.getProgressBar(), newProgress);
    }
}
