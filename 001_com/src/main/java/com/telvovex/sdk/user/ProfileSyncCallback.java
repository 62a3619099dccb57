/*
 * Ends the login flow after the profile upload started by UserProfileCallback. Success and failure
 * both call notifyLoginSuccess with the parent's code and callback, so the upload's outcome never
 * changes what the caller hears.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.miralor.client.entity.KSUserEntity;

final class ProfileSyncCallback
  implements ResponseCallback<KSUserEntity>
{
  private UserProfileCallback parent;

  ProfileSyncCallback(UserProfileCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onSuccess(ApiResponse<KSUserEntity> response) {
    this.parent.service.notifyLoginSuccess(this.parent.code, this.parent.callback);
  }

  @Override
  public final void onFailure(ApiResponse<KSUserEntity> response) {
    this.parent.service.notifyLoginSuccess(this.parent.code, this.parent.callback);
  }
}
