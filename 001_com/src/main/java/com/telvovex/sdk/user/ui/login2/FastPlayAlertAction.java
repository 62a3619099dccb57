/*
 * Dismiss action for a successful account login: it builds a BindTelGuideController for the
 * dialog's activity and asks it to show the fast-play alert with the account store's current user
 * and the login result captured at construction.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.login.BindTelGuideController;
import com.telvovex.sdk.user.ui.view.LoginDialog;

final class FastPlayAlertAction implements OnActionListener {

  private AccountLoginTask task;
  private ApiResult result;

  FastPlayAlertAction(final AccountLoginTask accountLoginTask, final ApiResult resultEntity) {
    this.task = accountLoginTask;
    this.result = resultEntity;
  }

  @Override
  public final void onAction() {
    LoginDialog loginDialog = task.presenter.dialogRef.get();
    BindTelGuideController controller = BindTelGuideController.create(loginDialog.getLoginCallback().getActivity());
    controller.showFastPlayAlert(loginDialog, loginDialog.getAccountStore().getCurrentUser(), this.result);
  }
}
