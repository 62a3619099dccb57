/*
 * Handles the profile fetch made during login. It copies the returned profile into the shared
 * context user and the local entity, saves that entity, then pushes remoteEntity to the server
 * with its password cleared. ProfileSyncCallback reports login success afterwards. A failed fetch
 * reports login success right away with the stored code.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

final class UserProfileCallback
  implements ResponseCallback<KSUserEntity>
{
  final UserManager service;
  /**
   * The entity written to the user store after being filled from the reply.
   */
  private KSUserEntity localEntity;
  /**
   * The entity sent in the profile update.
   */
  private KSUserEntity remoteEntity;
  /**
   * Passed unchanged to notifyLoginSuccess on every path.
   */
  final int code;
  final ConfigCallback callback;

  UserProfileCallback(UserManager service, KSUserEntity localEntity, KSUserEntity remoteEntity, int code, ConfigCallback callback)
  {
    this.service = service;
    this.localEntity = localEntity;
    this.remoteEntity = remoteEntity;
    this.code = code;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(ApiResponse<KSUserEntity> response)
  {
    List<KSUserEntity> responseList = response.getData();

    if ((responseList != null) && (responseList.size() > 0))
    {
      KSUserEntity userEntity = responseList.get(0);
      KSUserEntity contextUserEntity = this.service.clientContext.getUser();
      // The context gets six fields; login name and user type go only to the local entity.
      contextUserEntity.setNickName(userEntity.getNickName());
      contextUserEntity.setUserName(userEntity.getUserName());
      contextUserEntity.setTelephone(userEntity.getTelephone());
      contextUserEntity.setEmail(userEntity.getEmail());
      contextUserEntity.setBirthday(userEntity.getBirthday());
      contextUserEntity.setGender(userEntity.getGender());
      this.localEntity.setLoginName(userEntity.getLoginName());
      this.localEntity.setNickName(userEntity.getNickName());
      this.localEntity.setUserName(userEntity.getUserName());
      this.localEntity.setTelephone(userEntity.getTelephone());
      this.localEntity.setEmail(userEntity.getEmail());
      this.localEntity.setBirthday(userEntity.getBirthday());
      this.localEntity.setGender(userEntity.getGender());
      this.localEntity.setUserType(userEntity.getUserType());
      // A store failure is only logged, so the update and the login notice still follow.
      try
      {
        this.service.userStore.saveUser(this.localEntity);
      } catch (Exception ex) {
        Logger.error("user_db", ex.toString());
      }
    }

    // Runs even when the reply has no data, so every successful fetch leads to the update and then
    // to the login notice.
    this.remoteEntity.setPassword(null);
    this.service.api.updateUserInfo(this.remoteEntity, new ProfileSyncCallback(this));
  }

  @Override
  public final void onFailure(ApiResponse<KSUserEntity> response)
  {
    // A failed fetch skips both the save and the update but still reports login success with the
    // stored code.
    this.service.notifyLoginSuccess(this.code, this.callback);
  }
}
