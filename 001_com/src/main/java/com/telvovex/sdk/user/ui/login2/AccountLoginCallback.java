/*
 * Handles the reply to an account login started by AccountLoginTask, reaching the dialog through
 * the task's presenter and its weak reference. Codes 0 and 100501 store the result as host data on
 * the activity, then dismiss the progress view with a FastPlayAlertAction as the dismiss action.
 * Any other code shows the server message as an error and hides progress.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class AccountLoginCallback implements ConfigCallback<KSUserEntity> {

  AccountLoginCallback(final AccountLoginTask accountLoginTask) {
    task = accountLoginTask;
  }

  private AccountLoginTask task;

  @Override
  public final void finish(final ApiResult<KSUserEntity> result) {
    Logger.log(LoginPresenter.TAG, "login status:" + result.getCode());
    // The dialog is held weakly, so if it has been collected the reply is dropped and no view is
    // touched.
    if (task.presenter.dialogRef.get() == null) {
      return;
    }

    if (result.getCode() == 0 || result.getCode() == 100501) {
      LoginDialog loginDialog = task.presenter.dialogRef.get();
      loginDialog.getLoginCallback().getActivity().setHostData(result);
      loginDialog.getProgressHandler().dismiss(new FastPlayAlertAction(task, result));
    } else {
      LoginDialog loginDialog = task.presenter.dialogRef.get();
      loginDialog.getProgressHandler().showError(result.getMessage());
      loginDialog.getProgressHandler().hide();
    }
  }
}
