/*
 * Handles the reply to a password-recovery request. When the server reports the password as
 * modified, an UpdatePasswordThread stores the new password locally and then answers the caller.
 * Otherwise the manager's find-password failure path runs. Stats entry "61" is recorded on each
 * outcome, with "2" marking failures.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class FindPasswordCallback
  implements ResponseCallback<KSUserEntity>
{
  /**
   * Not private, because UpdatePasswordThread reads service and callback through this object.
   */
  final UserManager service;
  /**
   * The entity from the original request; it supplies the password and telephone to store.
   */
  private KSUserEntity ksUserEntity;
  final ConfigCallback callback;

  FindPasswordCallback(UserManager service, KSUserEntity userEntity, ConfigCallback callback)
  {
    this.service = service;
    this.ksUserEntity = userEntity;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(ApiResponse<KSUserEntity> response)
  {
    KSUserEntity userEntity = response.getData().get(0);

    if ("is_modified:true".equals(userEntity.getStatus())) {
      ErrorLogger.getInstance().track("uagt_sub_find_pswd_ok");
      KSUserEntity newUserEntity = new KSUserEntity();
      // Only the password and telephone are copied, so the store update receives nothing else from
      // the request.
      newUserEntity.setPassword(this.ksUserEntity.getPassword());
      newUserEntity.setTelephone(this.ksUserEntity.getTelephone());
      new UpdatePasswordThread(this, newUserEntity, userEntity).start();
      // Recorded when the thread starts; the caller's callback fires later, from that thread.
      this.service.stats.record("61", "register_username");
    } else {
      // A success reply without the modified status is rewritten to code 1405 and treated as a
      // failure.
      response.setCode(1405);
      this.service.notifyFindPasswordFailure(response, this.callback);
      this.service.stats.record("61", "register_username", "2");
    }
  }

  @Override
  public final void onFailure(ApiResponse<KSUserEntity> response) {
    this.service.notifyFindPasswordFailure(response, this.callback);
    this.service.stats.record("61", "register_username", "2");
  }
}
