/*
 * Starts auto-login through the presenter's UserContext. AutoLoginCallback receives the reply and
 * reaches the presenter again through this task.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;

final class AutoLoginTask
  extends UiTask
{
  final AutoLoginPresenter presenter;
  
  AutoLoginTask(AutoLoginPresenter paramAutoLoginPresenter)
  {
    this.presenter = paramAutoLoginPresenter;
  }
  
  @Override
  public final void execute()
  {
    this.presenter.userContext.autoLogin(new AutoLoginCallback(this));
  }
}
