package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.login.FindPassVerifyController;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/**
 * Attached when the loading alert is dismissed after the phone was found. Confirming opens phone
 * verification for the same entity.
 */
final class PhoneConfirmListener
  implements OnActionListener
{
  private CheckPhoneTask2 task;
  
  PhoneConfirmListener(CheckPhoneTask2 paramCheckPhoneTask2)
  {
    this.task = paramCheckPhoneTask2;
  }
  
  public final void onCancel() {}
  
  @Override
  public final void onAction()
  {
    FindPassInputTelDialog localFindPassInputTelDialog = (FindPassInputTelDialog)this.task.presenter.dialogRef.get();
    FindPassVerifyController.create(localFindPassInputTelDialog.getFlow().getActivity()).showVerify(localFindPassInputTelDialog, localFindPassInputTelDialog.getInputModel().getUser());
  }
}
