/*
 * Fills the login dialog's name and password fields from the saved account picked in the account
 * list, closing the list first. It reads and writes the dialog's package-visible fields directly.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.user.ui.account.AccountAdapter;
import com.miralor.client.entity.KSUserEntity;

final class AccountSelectListener implements AccountAdapter.ItemSelectListener {

    private LoginDialog dialog;

    AccountSelectListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(int position) {
        this.dialog.toggleAccountList();
        // The position indexes the store's account list, which is the same list object the adapter
        // was built on in LoginDialog.onStart, so rows and entries line up.
        KSUserEntity user = this.dialog.accountStore.getAccountList().get(position);
        // A null name or password becomes an empty string, so whatever was typed before is always
        // overwritten.
        this.dialog.userNameField.setText(user.getUserName() != null ? user.getUserName() : "");
        this.dialog.passwordField.setText(user.getPassword() != null ? user.getPassword() : "");
        this.dialog.passwordField.requestFocus();
        this.dialog.passwordField.setSelection(this.dialog.passwordField.getText().toString().length());
    }
}
