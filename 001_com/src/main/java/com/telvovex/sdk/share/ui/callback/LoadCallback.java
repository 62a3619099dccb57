/*
 * NoticeFragment implements this: success shows the page, and an error closes the notice.
 */
package com.telvovex.sdk.share.ui.callback;

/**
 * Told once whether a web page finished loading or failed.
 */
public interface LoadCallback {
    void onLoadSuccess();

    void onLoadError();
}
