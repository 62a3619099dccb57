/*
 * When run, marks the login dialog as no longer showing; it does nothing else.
 */
package com.telvovex.sdk.user.ui.view;

/**
 * 登录隐藏线程体
 *
 */
final class LoginHideRunnable implements Runnable {

    private LoginDialog dialog;

    LoginHideRunnable(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.setShowing(false);
    }
}
