/*
 * Shows the login dialog's clear button while the watched field has focus, and removes it from
 * layout as GONE when focus leaves.
 */
package com.telvovex.sdk.user.ui.view;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {

    private LoginDialog dialog;

    LoginFocusListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            dialog.clearButton.setVisibility(View.VISIBLE);
        } else {
            dialog.clearButton.setVisibility(View.GONE);
        }
    }
}
