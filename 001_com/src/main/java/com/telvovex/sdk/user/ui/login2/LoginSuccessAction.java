/*
 * Action given to showSuccess after a code 0 login: it stores the login result as host data on the
 * dialog's activity, then closes the login through the dialog's login callback.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class LoginSuccessAction implements OnActionListener {

  private LoginTask task;
  private ApiResult result;

  LoginSuccessAction(final LoginTask loginTask, final ApiResult resultEntity) {
    task = loginTask;
    result = resultEntity;
  }

  @Override
  public final void onAction() {
    task.presenter.dialogRef.get().getLoginCallback().getActivity().setHostData(this.result);
    task.presenter.dialogRef.get().getLoginCallback().close();
  }

}
