/*
 * Acts on the user check reply during auto-login. Status 0 clears the presenter's checkFailed flag
 * and starts the heartbeat. Status 10160 sets the flag and also starts the heartbeat, so later
 * heartbeats carry it. Statuses 10156 to 10159, 10012 and 10013 show a toast and start nothing.
 * Any other status is ignored.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.toast.Toaster;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserCheckEntity;

final class UserCheckCallback
  implements ConfigCallback<KSUserCheckEntity>
{
  private UserCheckTask task;
  
  UserCheckCallback(UserCheckTask paramUserCheckTask)
  {
    this.task = paramUserCheckTask;
  }
  
  @Override
  public final void finish(ApiResult<KSUserCheckEntity> paramApiResult)
  {
    if (paramApiResult.getStatus() == 0)
    {
      this.task.presenter.checkFailed = false;
      this.task.startHeartBeat();
      return;
    }
    if ((paramApiResult.getStatus() == 10156) || (paramApiResult.getStatus() == 10157) || (paramApiResult.getStatus() == 10158) || (paramApiResult.getStatus() == 10159) || (paramApiResult.getStatus() == 10012) || (paramApiResult.getStatus() == 10013))
    {
      UserCheckTask localObject = this.task;
      // 10156 to 10159 show the description, the others the message
      String str = paramApiResult.getMessage();
      if ((paramApiResult.getStatus() == 10156) || (paramApiResult.getStatus() == 10157) || (paramApiResult.getStatus() == 10158) || (paramApiResult.getStatus() == 10159)) {
        str = paramApiResult.getDescription();
      }
      // The toast uses the UserContext's context rather than the prompt, so it does not depend on
      // the prompt still being held.
      Toaster.getInstance().show(localObject.presenter.userContext.getContext(), str);
      return;
    }
    if (paramApiResult.getStatus() != 10160) {
      return;
    }
    this.task.presenter.checkFailed = true;
    this.task.startHeartBeat();
  }
}
