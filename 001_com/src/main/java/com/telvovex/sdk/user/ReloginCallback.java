package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * Runs once the request token is refreshed after a login failed with 1113: logs in again with the
 * current user's name and password. A failed refresh reports 1103.
 */
final class ReloginCallback
  implements ConfigCallback<KSUserEntity>
{
  private UserManager service;
  private ConfigCallback callback;

  ReloginCallback(UserManager service, ConfigCallback callback)
  {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void finish(ApiResult<KSUserEntity> result)
  {
    if (result.getCode() == 0) {
      KSUserEntity u = new KSUserEntity();
      u.setUserName(this.service.clientContext.getUser().getUserName());
      u.setPassword(this.service.clientContext.getUser().getPassword());
      this.service.login(u, this.callback);
    } else {
      ApiResult r = new ApiResult(1103);
      this.service.dispatch(this.callback, r);
    }
  }
}
