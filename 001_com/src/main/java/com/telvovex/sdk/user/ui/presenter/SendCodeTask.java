/*
 * Sends a verify code for the user held in the find-password input dialog's model, passing null as
 * the second argument of sendVerifyCode.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;

final class SendCodeTask
  extends UiTask
{
  private FindPassPresenter presenter;
  
  SendCodeTask(FindPassPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    this.presenter.userContext.sendVerifyCode(this.presenter.dialogRef.get().getInputModel().getUser(), null);
  }
}
