/*
 * Confirm action for the find-password success message: it sends the dialog's flow back to the
 * login screen. Cancel does nothing.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class FindPassSuccessListener
  implements OnActionListener
{
  private SubmitFindPassTask task;
  
  FindPassSuccessListener(SubmitFindPassTask task)
  {
    this.task = task;
  }
  
  public final void onCancel() {}
  
  @Override
  public final void onAction()
  {
    this.task.presenter.dialogRef.get().getFlow().backToLogin();
  }
}
