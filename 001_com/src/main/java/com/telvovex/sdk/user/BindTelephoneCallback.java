/*
 * Handles the server's reply to a telephone-binding request. On a confirmed bind it updates the
 * shared context user, stores a trimmed copy on a background SubmitBindTelThread and dispatches a
 * separate copy to the caller's callback. Every other outcome goes to the manager's bind-failure
 * path.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class BindTelephoneCallback
  implements ResponseCallback<KSUserEntity>
{
  /**
   * Not private, because SubmitBindTelThread reaches the user store through this field.
   */
  final UserManager service;
  private ConfigCallback callback;

  BindTelephoneCallback(UserManager service, ConfigCallback callback)
  {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(ApiResponse<KSUserEntity> response)
  {
    KSUserEntity userEntity = response.getData().get(0);
    // Only the exact status "is_binded:true" counts as success; any other status, including null,
    // takes the failure branch.
    if ("is_binded:true".equals(userEntity.getStatus())) {
      ErrorLogger.getInstance().track("uagt_sub_bindtel_ok");
      KSUserEntity contextUserEntity = this.service.clientContext.getUser();
      // The reply's user name becomes the telephone of the shared context user, and user type 11
      // is set just after, so every copy below carries both.
      contextUserEntity.setTelephone(userEntity.getUserName());
      contextUserEntity.setUserType(11);

      // The stored copy holds only uid, user name, telephone, email and type, all read from the
      // context after it was updated.
      KSUserEntity storedUser = new KSUserEntity();
      storedUser.setUid(contextUserEntity.getUid());
      storedUser.setUserName(contextUserEntity.getUserName());
      storedUser.setTelephone(contextUserEntity.getTelephone());
      storedUser.setEmail(contextUserEntity.getEmail());
      storedUser.setUserType(contextUserEntity.getUserType());

      new SubmitBindTelThread(this, storedUser).start();
      // The caller gets a fresh entity rather than the context object itself, with the profile
      // fields the stored copy leaves out.
      KSUserEntity u = new KSUserEntity();
      u.setTelephone(contextUserEntity.getTelephone());
      u.setNickName(contextUserEntity.getNickName());
      u.setUserName(contextUserEntity.getUserName());
      u.setUid(contextUserEntity.getUid());
      u.setGender(contextUserEntity.getGender());
      u.setBirthday(contextUserEntity.getBirthday());
      u.setEmail(contextUserEntity.getEmail());
      u.setUserType(contextUserEntity.getUserType());
      ApiResult result = new ApiResult(response.getCode());
      result.setData(u);
      this.service.dispatch(this.callback, result);
      this.service.stats.record("04");
    }
    else
    {
      // A reply that arrived as success but without the bind status is rewritten to code 1141
      // before being reported as a failure.
      response.setCode(1141);
      this.service.notifyBindPhoneFailure(response, this.callback);
    }
  }

  @Override
  public final void onFailure(ApiResponse<KSUserEntity> response) {
    this.service.notifyBindPhoneFailure(response, this.callback);
  }
}
