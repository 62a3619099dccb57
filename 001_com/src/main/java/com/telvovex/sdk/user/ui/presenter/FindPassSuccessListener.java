package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.DialogListener;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

/**
 * Confirming the success message closes the verify dialog; cancelling leaves it open.
 */
final class FindPassSuccessListener
  implements DialogListener
{
  private SubmitFindPassTask task;
  
  FindPassSuccessListener(SubmitFindPassTask paramSubmitFindPassTask)
  {
    this.task = paramSubmitFindPassTask;
  }
  
  @Override
  public final void onCancel() {}
  
  @Override
  public final void onConfirm()
  {
    ((FindPassVerifyDialog)this.task.presenter.dialogRef.get()).getController().close();
  }
}
