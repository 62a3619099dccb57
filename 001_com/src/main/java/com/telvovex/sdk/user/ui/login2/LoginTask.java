/*
 * Shows the logging-in message, then submits a login for the account store's current user. The
 * reply goes to LoginSubmitCallback, which reaches back to this task's presenter.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

final class LoginTask extends UiTask<KSUserEntity> {

  final LoginPresenter presenter;

  LoginTask(final LoginPresenter loginPresenter) {
    presenter = loginPresenter;
  }

  @Override
  public final void execute() {
    // Precondition: the dialog must still be reachable through the weak reference, because execute
    // uses it without a null check.
    LoginDialog loginDialog = presenter.dialogRef.get();
    Resources resources = loginDialog.getLoginCallback().getActivity().getResources();
    loginDialog.getProgressHandler().showLoading(resources.getString(R.string.msg_logining));

    loginDialog = presenter.dialogRef.get();
    presenter.userContext.login(loginDialog.getAccountStore().getCurrentUser(), new LoginSubmitCallback(this));
  }
}
