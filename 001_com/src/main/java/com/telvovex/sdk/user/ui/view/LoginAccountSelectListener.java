package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.user.ui.adapter.LoginAccountDeleteSpinnerAdapter;
import com.miralor.client.entity.KSUserEntity;

final class LoginAccountSelectListener implements LoginAccountDeleteSpinnerAdapter.OnSelectListener {

    private LoginDialog dialog;

    LoginAccountSelectListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelect(int position) {

        // The list is hidden before the chosen account fills the inputs.
        dialog.hideAccountList();
        KSUserEntity user = (KSUserEntity) dialog.accountAdapter.getUsers().get(position);
        dialog.nameInput.setText(user.getUserName() != null ? user.getUserName() : "");
        dialog.passwordInput.setText(user.getPassword() != null ? user.getPassword() : "");
        dialog.passwordInput.requestFocus();
        // Puts the cursor after the filled password, so typing appends to it.
        dialog.passwordInput.setSelection(dialog.passwordInput.getText().toString().length());
    }
}
