/*
 * Every method is reached through WebAppInterface on the main thread, with the message strings
 * passed unchanged.
 */
package com.telvovex.sdk.share.ui.view;

/**
 * What a web page of the SDK can ask of the screen that shows it (through WebAppInterface).
 */
public interface WebPageHandler {
    void onJsMessage(String first, String second);

    void handleWebViewBack();

    void close();

    void closeAndNotify();

    void onPageShown();

    void onPageHidden();
}
