/*
 * Sends a verify code for the verify dialog's user, with null as the second argument of
 * sendVerifyCode. It then sets the code button to START at once, without waiting for any reply.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

final class SendVerifyCodeTask
  extends UiTask
{
  private FindPassVerifyPresenter presenter;
  
  SendVerifyCodeTask(FindPassVerifyPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    FindPassVerifyDialog dialog = this.presenter.dialogRef.get();
    this.presenter.userContext.sendVerifyCode(dialog.getVerifyModel().getUser(), null);
    dialog.setCodeState(CodeButton.CodeButtonState.START);
  }
}
