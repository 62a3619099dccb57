/*
 * Fills the login fields from the account picked in the dropdown, then focuses the password with
 * the cursor at its end.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.user.ui.account.AccountAdapter;
import com.miralor.client.entity.KSUserEntity;

final class LoginAccountSelectListener implements AccountAdapter.ItemSelectListener {

    private LoginDialog dialog;

    LoginAccountSelectListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(int position) {

        dialog.toggleAccountList();
        // The position indexes accountStore's list, so it must follow the same order as the
        // adapter's rows; a null name or password becomes empty text.
        KSUserEntity user = dialog.accountStore.getAccountList().get(position);
        dialog.userNameField.setText(user.getUserName() != null ? user.getUserName() : "");
        dialog.passwordField.setText(user.getPassword() != null ? user.getPassword() : "");
        dialog.passwordField.requestFocus();
        dialog.passwordField.setSelection(dialog.passwordField.getText().toString().length());
    }
}
