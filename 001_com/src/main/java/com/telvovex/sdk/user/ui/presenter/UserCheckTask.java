/*
 * Runs the user check through the presenter's UserContext, with UserCheckCallback handling the
 * reply. That callback calls startHeartBeat, which runs the presenter's shared heartbeat task.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSUserCheckEntity;

final class UserCheckTask
  extends UiTask<KSUserCheckEntity>
{
  final AutoLoginPresenter presenter;
  
  UserCheckTask(AutoLoginPresenter paramAutoLoginPresenter)
  {
    this.presenter = paramAutoLoginPresenter;
  }
  
  @Override
  public final void execute()
  {
    this.presenter.userContext.checkUser(new UserCheckCallback(this));
  }
  
  public final void startHeartBeat()
  {
    this.presenter.getHeartBeatTask().execute();
  }
}
