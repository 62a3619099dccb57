/*
 * Runs when auto-login fails, opening the login dialog through a new controller for the same
 * activity with the user that auto-login tried.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class ShowLoginAction implements OnActionListener {

    private AutoLoginTask task;

    ShowLoginAction(AutoLoginTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        LoginDialogController.create(task.controller.activity).showWithUser(task.controller.user);
    }
}
