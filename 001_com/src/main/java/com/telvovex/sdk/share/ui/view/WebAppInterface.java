/*
 * Each script-callable method wraps one WebPageHandler call in a Runnable and hands it to the
 * activity's runOnUiThread, so the handler always runs on the main thread. postMessage passes its
 * two strings on as they came. No method waits for the handler or returns anything to the script.
 */
package com.telvovex.sdk.share.ui.view;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The bridge a page's scripts call. Calls come on a background thread and are passed to the page's
 * handler on the main thread.
 */
public class WebAppInterface {
    private final Activity activity;
    private final WebPageHandler handler;

    public WebAppInterface(Activity activity, WebPageHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @JavascriptInterface
    public void postMessage(final String first, final String second) {
        // runOnUiThread runs the Runnable at once on the main thread and queues it from any other
        // thread, which is where WebView delivers script calls.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onJsMessage(first, second);
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.handleWebViewBack();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.close();
            }
        });
    }

    @JavascriptInterface
    public void closeAndNotify() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.closeAndNotify();
            }
        });
    }

    @JavascriptInterface
    public void onPageShown() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onPageShown();
            }
        });
    }

    @JavascriptInterface
    public void onPageHidden() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onPageHidden();
            }
        });
    }
}
