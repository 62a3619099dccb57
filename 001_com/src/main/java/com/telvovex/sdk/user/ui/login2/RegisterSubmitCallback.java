/*
 * Turns the server reply to a registration submit into the register dialog's next step, reaching
 * the dialog through the task's presenter and its weak reference. The success path ends in
 * RegisterConfirmAction or RegisterCacheAction, the switch-to-login case ends in
 * RegisterToLoginListener, and every other status shows the server message as an error.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.model.RegisterManager;
import com.telvovex.sdk.user.ui.view.CompleteInfoChecker;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class RegisterSubmitCallback implements ConfigCallback<KSUserEntity> {
  private RegisterTask task;
  
  RegisterSubmitCallback(RegisterTask task) {
    this.task = task;
  }
  
  @Override
  public void finish(final ApiResult<KSUserEntity> result) {
    Logger.debug(RegisterPresenter.TAG, "submitRegister status:" + result.getStatus());
    // The dialog is held weakly; once it has been collected there is no view left to update, so
    // the reply is dropped after logging.
    if(task.presenter.dialogRef.get() == null) {
      return ;
    }
    // 0 and 100501 both take the success path
    if(result.getStatus() != 0 && result.getStatus() != 100501) {
      // 100907 offers to switch over to login
      if(result.getStatus() == 100907) {
        RegisterDialog dialog = task.presenter.dialogRef.get();
        Resources resources = dialog.getDismissCallback().getActivity().getResources();
        dialog.getProgressHandler().showSuccess(resources.getString(R.string.msg_register2login),
            new RegisterToLoginListener(task));
      } else {
        RegisterDialog dialog = task.presenter.dialogRef.get();
        dialog.getProgressHandler().showError(result.getMessage());
      }
    } else {
      RegisterDialog dialog = task.presenter.dialogRef.get();
      Resources resources = dialog.getDismissCallback().getActivity().getResources();
      // The checker is built on both success branches but is handed on only to
      // RegisterConfirmAction; its listener sends results back to the presenter through
      // RegisterFormCallback.
      CompleteInfoChecker checker = new CompleteInfoChecker(dialog.getDismissCallback().getActivity());
      checker.setListener(new RegisterFormCallback(task.presenter));
      // Phone registration shows a success message and waits for the user to confirm. Any other
      // login type dismisses the progress view at once and passes the result to
      // RegisterCacheAction.
      if(dialog.getRegisterManager().getType() == RegisterManager.LoginType.TYPE_PHONE) {
        dialog.getProgressHandler().showSuccess(resources.getString(R.string.msg_register_success), 
            new RegisterConfirmAction(task, result, checker));
      } else {
        dialog.getProgressHandler().dismiss(new RegisterCacheAction(task, result));
      }
    }
  }
  
}
