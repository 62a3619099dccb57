package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.DialogListener;
import com.telvovex.sdk.user.ui.launcher.PhoneVerifyLauncher;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/**
 * Attached when the loading alert is dismissed after the phone was found. Confirming opens phone
 * verification for the same entity.
 */
final class PhoneConfirmListener
  implements DialogListener
{
  private CheckPhoneTask2 task;
  
  PhoneConfirmListener(CheckPhoneTask2 paramCheckPhoneTask2)
  {
    this.task = paramCheckPhoneTask2;
  }
  
  @Override
  public final void onCancel() {}
  
  @Override
  public final void onConfirm()
  {
    FindPassInputTelDialog localFindPassInputTelDialog = (FindPassInputTelDialog)this.task.presenter.dialogRef.get();
    PhoneVerifyLauncher.from(localFindPassInputTelDialog.getController().getContext()).launch(localFindPassInputTelDialog, localFindPassInputTelDialog.getModel().getEntity());
  }
}
