/*
 * Runs the auto-login prompt presenter's execute() when posted or scheduled, reading the presenter
 * only at run time.
 */
package com.telvovex.sdk.user.ui.view;

/**
 * 自动登录提示线程体
 *
 */
final class AutoLoginPromptRunnable implements Runnable {

    private AutoLoginPrompt prompt;

    AutoLoginPromptRunnable(AutoLoginPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        prompt.presenter.execute();
    }
}
