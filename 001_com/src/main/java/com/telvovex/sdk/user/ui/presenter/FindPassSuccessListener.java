package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

/**
 * Confirming the success message closes the verify dialog; cancelling leaves it open.
 */
final class FindPassSuccessListener
  implements OnActionListener
{
  private SubmitFindPassTask task;
  
  FindPassSuccessListener(SubmitFindPassTask paramSubmitFindPassTask)
  {
    this.task = paramSubmitFindPassTask;
  }
  
  public final void onCancel() {}
  
  @Override
  public final void onAction()
  {
    ((FindPassVerifyDialog)this.task.presenter.dialogRef.get()).getFlow().backToLogin();
  }
}
