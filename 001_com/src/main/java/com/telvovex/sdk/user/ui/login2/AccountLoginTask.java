/*
 * Starts an account login for the current user in the dialog's account store and hands the reply
 * to AccountLoginCallback, which reads the presenter back through this task; no loading message is
 * shown first.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

final class AccountLoginTask extends UiTask<KSUserEntity> {

  final LoginPresenter presenter;

  AccountLoginTask(final LoginPresenter loginPresenter) {
    presenter = loginPresenter;
  }

  @Override
  public final void execute() {
    LoginDialog loginDialog = presenter.dialogRef.get();
    KSUserEntity user = loginDialog.getAccountStore().getCurrentUser();
    presenter.userContext.login(user, new AccountLoginCallback(this));
  }
}
