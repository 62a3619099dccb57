/*
 * Handles the reply to guest-account creation started by GuestLoginTask. On code 0 the returned
 * user becomes the current user in the dialog's account store, and the presenter's NoxLogin task
 * is then executed. Any other code shows the server message as an error and hides progress.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class GuestCreateCallback implements ConfigCallback<KSUserEntity> {

  private GuestLoginTask task;

  GuestCreateCallback(final GuestLoginTask loginTask) {
    task = loginTask;
  }

  @Override
  public final void finish(final ApiResult<KSUserEntity> result) {
    Logger.log(LoginPresenter.TAG, "createGuest status:" + result.getCode());
    // The dialog is weakly held, so a collected dialog means the reply is ignored.
    if (task.presenter.dialogRef.get() == null) {
      return;
    }

    if (result.getCode() == 0) {
      task.presenter.dialogRef.get().getAccountStore().setCurrentUser(result.getData());
      task.presenter.getNoxLoginTask().execute();
    } else {
      LoginDialog loginDialog = task.presenter.dialogRef.get();
      loginDialog.getProgressHandler().showError(result.getMessage());
      loginDialog.getProgressHandler().hide();
    }
  }
}
