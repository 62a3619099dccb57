/*
 * Defers CommonPrompt.innerShow until the Runnable runs, passing delayDiss unchanged; what
 * delayDiss does is decided inside innerShow.
 */
package com.telvovex.sdk.share.ui.widget.prompt;

/**
 * Puts the prompt on screen, and lets it go again by itself when delayDiss is set.
 */
final class ShowTask implements Runnable {
    private CommonPrompt prompt;
    private boolean delayDiss;

    ShowTask(CommonPrompt prompt, boolean delayDiss) {
        this.prompt = prompt;
        this.delayDiss = delayDiss;
    }

    @Override
    public final void run() {
        prompt.innerShow(delayDiss);
    }
}
