/*
 * Handles the reply to a login submitted by LoginTask, branching on the result code. Code 0 shows
 * a success tip and passes LoginSuccessAction along with it. Code 100501 stores the result as host
 * data and dismisses progress with LoginResultAction. Any other code shows the server message and
 * hides progress.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class LoginSubmitCallback implements ConfigCallback<KSUserEntity> {

  private LoginTask task;

  LoginSubmitCallback(final LoginTask loginTask) {
    task = loginTask;
  }

  @Override
  public final void finish(final ApiResult<KSUserEntity> result) {
    Logger.log(LoginPresenter.TAG, "submitLogin status:" + result.getCode());
    // The dialog is weakly held, so once it has been collected the reply is ignored.
    if (task.presenter.dialogRef.get() == null) {
      return;
    }

    if (result.getCode() == 0) {
      LoginDialog loginDialog = task.presenter.dialogRef.get();
      Resources resources = loginDialog.getLoginCallback().getActivity().getResources();
      String successTip = resources.getString(R.string.msg_login_success);
      // When SdkHelper.hasTelephone is false for the returned user, the tip switches from
      // msg_login_success to msg_login_success_guide.
      if (!SdkHelper.hasTelephone(result.getData())) {
        successTip = resources.getString(R.string.msg_login_success_guide);
      }

      loginDialog.getProgressHandler().showSuccess(successTip, new LoginSuccessAction(task, result));
    } else if (result.getCode() == 100501) {
      task.presenter.dialogRef.get().getLoginCallback().getActivity().setHostData(result);
      task.presenter.dialogRef.get().getProgressHandler().dismiss(new LoginResultAction(task, result));
    } else {
      LoginDialog loginDialog = task.presenter.dialogRef.get();
      loginDialog.getProgressHandler().showError(result.getMessage());
      loginDialog.getProgressHandler().hide();
    }
  }
}
