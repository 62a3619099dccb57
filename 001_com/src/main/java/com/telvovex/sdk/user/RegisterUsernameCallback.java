/*
 * Handles the reply to a username registration. With a non-empty access token it updates the
 * shared context user, saves an account copy that holds the password on a background thread, and
 * pushes the profile to the server. In every success case the caller then gets the reply entity,
 * or the request entity when the reply is empty. Stats entry "27" is recorded on each outcome.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

final class RegisterUsernameCallback
  implements ResponseCallback<KSUserEntity>
{
  final UserManager service;
  /**
   * The entity from the registration request; it supplies the user name and the password.
   */
  private KSUserEntity entity;
  private ConfigCallback callback;

  RegisterUsernameCallback(UserManager service, KSUserEntity entity, ConfigCallback callback)
  {
    this.service = service;
    this.entity = entity;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(ApiResponse<KSUserEntity> response)
  {
    ErrorLogger.getInstance().track("uagt_register_uname_ok");
    List<KSUserEntity> userEntityList = response.getData();
    ApiResult result = null;
    if ((userEntityList != null) && (!userEntityList.isEmpty())) {
      ErrorLogger.getInstance().track("uagt_sub_reg_ok");
      KSUserEntity responseUserEntity = userEntityList.get(0);

      KSUserEntity contextUserEntity = this.service.clientContext.getUser();

      // Read before the context password is cleared, so that only the saved account copy keeps it.
      String password = this.entity.getPassword();

      // The context user keeps no password, and takes its user name from the request rather than
      // from the reply.
      contextUserEntity.setPassword(null);
      contextUserEntity.setUserName(this.entity.getUserName());

      // Token, expiry, uid, user type 13, the saved copy and the profile push all depend on a
      // non-empty access token in the reply.
      if ((responseUserEntity.getAccessToken() != null) && (!"".equals(responseUserEntity.getAccessToken())))
      {
        contextUserEntity.setAccessToken(responseUserEntity.getAccessToken());
        contextUserEntity.setAccessTokenExpires(responseUserEntity.getAccessTokenExpires());
        contextUserEntity.setUid(responseUserEntity.getUid());
        contextUserEntity.setUserType(13);

        KSUserEntity u = new KSUserEntity();
        u.setAccessToken(responseUserEntity.getAccessToken());
        u.setAccessTokenExpires(responseUserEntity.getAccessTokenExpires());
        u.setUid(responseUserEntity.getUid());
        u.setUserName(contextUserEntity.getUserName());
        u.setTelephone(contextUserEntity.getTelephone());
        // The only entity in this flow that carries the password.
        u.setPassword(password);
        u.setUserType(13);
        new SaveUsernameAccountThread(this, u).start();

        // The reply is dropped by EmptyRegisterCallback, so the caller's result does not wait on
        // this call.
        this.service.api.updateUserInfo(contextUserEntity, new EmptyRegisterCallback(this));
      }
      // The caller's entity is marked type 13 even when no token arrived and the context was left
      // without it.
      responseUserEntity.setUserType(13);
      result = new ApiResult(response.getCode());
      result.setData(responseUserEntity);
      this.service.dispatch(this.callback, result);
    } else {
      // Null or empty data still reports code 0, with the request entity as data, so the caller
      // sees success.
      result = new ApiResult(0);
      result.setData(this.entity);
      this.service.dispatch(this.callback, result);
    }
    // Recorded on both success branches; the failure path adds "2".
    this.service.stats.record("27", "register_username");
  }

  @Override
  public final void onFailure(ApiResponse<KSUserEntity> response) {
    ErrorLogger.getInstance().track("uagt_register_uname_fail");
    ApiResult result = new ApiResult(response.getCode());
    this.service.dispatch(this.callback, result);
    this.service.stats.record("27", "register_username", "2");
  }
}
