package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

final class SendCodeTask
  extends UiTask
{
  private FindPassPresenter presenter;
  
  SendCodeTask(FindPassPresenter paramFindPassPresenter)
  {
    this.presenter = paramFindPassPresenter;
  }
  
  @Override
  public final void execute()
  {
    // No callback is passed, so the result of the send never reaches this dialog.
    this.presenter.userContext.sendVerifyCode(((FindPassInputTelDialog)this.presenter.dialogRef.get()).getInputModel().getUser(), null);
  }
}
