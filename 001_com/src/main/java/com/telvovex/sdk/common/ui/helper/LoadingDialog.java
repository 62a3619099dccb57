/*
 * Tracks whether a form is busy and shows WeakSuccessPrompt texts over the activity given to
 * create. showLoading sets the busy flag and replaces any loading prompt. showError, showSuccess,
 * hide and dismiss clear the flag, so isIdle tells a form when it may send again. start and reset
 * change only the flag and show nothing.
 */
package com.telvovex.sdk.common.ui.helper;

import android.app.Activity;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.share.ui.widget.prompt.WeakSuccessPrompt;

/**
 * The busy state of a form and the prompts over it: a loading text while a request runs, then an
 * error that goes by itself, or a success text after which the next step runs. While it is not
 * idle, the form starts no second request.
 */
public final class LoadingDialog {
    /**
     * Set once by create; every prompt and the network check use it.
     */
    private Activity activity;
    /**
     * Volatile, so a flag changed from a request's callback thread is seen by the next isIdle on
     * the UI thread.
     */
    private volatile boolean busy;

    /**
     * The loading prompt on screen, if any.
     */
    public WeakSuccessPrompt progress;

    public static LoadingDialog create(Activity activity) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.activity = activity;
        return dialog;
    }

    public boolean isIdle() {
        return !busy;
    }

    /**
     * Marks the form busy before its request starts.
     */
    public void start() {
        busy = true;
    }

    public void reset() {
        busy = false;
    }

    public void showLoading(String message) {
        busy = true;
        // Any earlier loading prompt is dismissed first, so only one stays on screen.
        hideProgress();
        progress = newPrompt(message);
        // Delay 0 is set before showing, and the prompt is kept in progress so hideProgress can
        // remove it later.
        progress.setDismissDelayTime(0);
        progress.show(false);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showError(String message) {
        // The error prompt is not stored in progress, and a loading prompt already up stays until
        // hide is called.
        busy = false;
        newPrompt(message).show(true);
    }

    /**
     * Shows the text; once it has gone, the listener runs.
     */
    public void showSuccess(String message, OnActionListener listener) {
        busy = false;
        newPrompt(message).show(listener);
    }

    public void hide() {
        busy = false;
        hideProgress();
    }

    /**
     * Takes the loading prompt away, then runs the listener.
     */
    public void dismiss(OnActionListener listener) {
        hide();
        // The listener must not be null; it runs after the flag is cleared and the loading prompt
        // is dismissed.
        listener.onAction();
    }

    /**
     * Whether a network is there; if not, says so and stays idle.
     */
    public boolean checkNetwork() {
        if (SdkHelper.isNetworkAvailable(activity)) {
            return true;
        }
        // Shows ErrorMessages' text for code 1001; showError also clears the busy flag.
        showError(ErrorMessages.getMessage(1001));
        return false;
    }

    private void hideProgress() {
        if (progress != null) {
            progress.delayDismiss();
            progress = null;
        }
    }

    private WeakSuccessPrompt newPrompt(String message) {
        WeakSuccessPrompt prompt = WeakSuccessPrompt.newInstance(activity);
        prompt.setSuccessText(message);
        return prompt;
    }
}
