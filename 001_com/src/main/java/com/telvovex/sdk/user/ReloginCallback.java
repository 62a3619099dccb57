/*
 * Retries a login after the request token refresh, using the credentials held in the session user.
 */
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
      // A fresh entity gets only the session's user name and password, so no other session fields
      // go into the retry.
      KSUserEntity user = new KSUserEntity();
      user.setUserName(this.service.clientContext.getUser().getUserName());
      user.setPassword(this.service.clientContext.getUser().getPassword());
      this.service.login(user, this.callback);
    } else {
      // Any non-zero refresh code reaches the caller as 1103 on the main thread.
      this.service.dispatch(this.callback, new ApiResult(1103));
    }
  }
}
