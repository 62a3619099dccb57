package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback3
  implements ConfigCallback
{
  private UserManager service;
  private ConfigCallback callback;

  AutoLoginCallback3(UserManager service, ConfigCallback callback)
  {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void finish(ApiResult<KSUserEntity> result)
  {
    if (result.getCode() == 0) {
      KSUserEntity u = new KSUserEntity();
      u.setUserName(((UserContext) this.service.context).getCurrentUser().getUserName());
      u.setPassword(((UserContext) this.service.context).getCurrentUser().getPassword());
      this.service.login(u, this.callback);
    } else {
      ApiResult r = new ApiResult(1103);
      UserManager.access$1200(this.service, this.callback, r);
    }
  }
}
