/*
 * Confirm action after the phone check. It opens the find-password verify step through
 * FindPassVerifyController, built on the phone dialog's flow activity, and passes the dialog and
 * its input model's user. Cancel does nothing.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.login.FindPassVerifyController;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

final class PhoneConfirmListener
  implements OnActionListener
{
  private FindPassCheckPhoneTask task;
  
  PhoneConfirmListener(FindPassCheckPhoneTask task)
  {
    this.task = task;
  }
  
  public final void onCancel() {}
  
  @Override
  public final void onAction()
  {
    FindPassInputTelDialog dialog = this.task.presenter.dialogRef.get();
    FindPassVerifyController.create(dialog.getFlow().getActivity()).showVerify(dialog, dialog.getInputModel().getUser());
  }
}
