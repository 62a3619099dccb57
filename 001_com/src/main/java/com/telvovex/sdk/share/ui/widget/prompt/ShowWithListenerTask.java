/*
 * Calls innerShow(false) and then delayDismiss(listener), in that order, so the delayed dismissal
 * is set up only after the prompt is shown and carries the listener.
 */
package com.telvovex.sdk.share.ui.widget.prompt;

import com.telvovex.sdk.common.ui.listener.OnActionListener;

/**
 * Puts the prompt on screen; when its display time is over it goes and the listener runs.
 */
final class ShowWithListenerTask implements Runnable {
    private CommonPrompt prompt;
    private OnActionListener listener;

    ShowWithListenerTask(CommonPrompt prompt, OnActionListener listener) {
        this.prompt = prompt;
        this.listener = listener;
    }

    @Override
    public final void run() {
        prompt.innerShow(false);
        prompt.delayDismiss(listener);
    }
}
