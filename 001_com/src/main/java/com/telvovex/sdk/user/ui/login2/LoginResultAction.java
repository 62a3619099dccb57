/*
 * Dismiss action used when a submitted login returns code 100501: it hands the captured result to
 * a new LoginResultHandler for the dialog's activity, then hides the progress view.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.user.ui.view.LoginResultHandler;

final class LoginResultAction implements OnActionListener {

  private LoginTask task;
  private ApiResult result;

  LoginResultAction(final LoginTask loginTask, final ApiResult resultEntity) {
    this.task = loginTask;
    this.result = resultEntity;
  }

  @Override
  public final void onAction() {
    LoginDialog loginDialog = task.presenter.dialogRef.get();
    LoginResultHandler loginResultHandler = new LoginResultHandler(loginDialog.getLoginCallback().getActivity());
    loginResultHandler.handleLoginResult(this.result);
    loginDialog.getProgressHandler().hide();
  }

}
