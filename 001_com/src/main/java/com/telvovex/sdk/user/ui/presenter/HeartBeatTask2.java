/*
 * Builds a heartbeat request from the current user's uid and access token plus the app id from the
 * app config. It sends the request through UserContext with the presenter's checkFailed flag, and
 * HeartBeatCallback2 gets the reply.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;

final class HeartBeatTask2
  extends UiTask
{
  private AutoLoginPresenter presenter;
  
  HeartBeatTask2(AutoLoginPresenter paramAutoLoginPresenter)
  {
    this.presenter = paramAutoLoginPresenter;
  }
  
  @Override
  public final void execute()
  {
    // Precondition: a current user is set, because its uid and token are read directly.
    // UserCheckCallback starts this task after the user check that follows a successful
    // auto-login.
    KSUserEntity localKSUserEntity = this.presenter.userContext.getCurrentUser();
    KSUserHeartBeatEntity localKSUserHeartBeatEntity = new KSUserHeartBeatEntity();
    localKSUserHeartBeatEntity.setUid(localKSUserEntity.getUid());
    localKSUserHeartBeatEntity.setAccessToken(localKSUserEntity.getAccessToken());
    localKSUserHeartBeatEntity.setAppId(this.presenter.userContext.getAppConfig().getAppId());
    this.presenter.userContext.heartBeat(this.presenter.checkFailed, localKSUserHeartBeatEntity, new HeartBeatCallback2(this));
  }
}
