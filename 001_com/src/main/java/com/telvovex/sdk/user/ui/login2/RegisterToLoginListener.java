/*
 * Reaches the register dialog through task.presenter.dialogRef, so that dialog must still be held
 * when onAction runs. A new login controller is created on every call, bound to the dialog owner's
 * activity.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.login.LoginDialogController;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/**
 * Runs once the "already registered" message has gone: brings back the login dialog, filled with
 * the account typed in the register form.
 */
final class RegisterToLoginListener implements OnActionListener {

    private RegisterTask task;

    RegisterToLoginListener(RegisterTask task) {
        this.task = task;
    }

    @Override
    public final void onAction() {
        RegisterDialog dialog = task.presenter.dialogRef.get();
        // The same user object the register form filled is passed on, not a copy.
        LoginDialogController.create(dialog.getDismissCallback().getActivity())
                .showWithUser(dialog.getRegisterManager().getUser());
    }
}
