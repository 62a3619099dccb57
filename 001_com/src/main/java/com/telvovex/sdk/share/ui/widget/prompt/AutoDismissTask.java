/*
 * Calls dismiss on its prompt each time it runs; any delay comes from whoever posts it.
 */
package com.telvovex.sdk.share.ui.widget.prompt;

/**
 * Dismisses the prompt once its display time is over.
 */
final class AutoDismissTask implements Runnable {
    private CommonPrompt prompt;

    AutoDismissTask(CommonPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        prompt.dismiss();
    }
}
