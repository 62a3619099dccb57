/*
 * Shows the login dialog's clear button only while the user-name field has focus and sets it to
 * GONE when focus leaves. LoginDialog.bindViews attaches it to that field.
 */
package com.telvovex.sdk.user.ui.view;

import android.view.View;

final class FocusVisibilityListener implements View.OnFocusChangeListener {

    private LoginDialog dialog;

    FocusVisibilityListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.dialog.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.dialog.clearButton.setVisibility(View.GONE);
        }
    }
}
