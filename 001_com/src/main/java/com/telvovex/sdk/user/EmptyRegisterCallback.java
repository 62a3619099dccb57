/*
 * Receives the reply to the profile update sent after a username registration and ignores both
 * outcomes, so that update never affects what the caller is told; the parent argument is not kept.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.miralor.client.entity.KSUserEntity;

final class EmptyRegisterCallback
  implements ResponseCallback<KSUserEntity>
{
  EmptyRegisterCallback(RegisterUsernameCallback parent)
  {
  }

  @Override
  public final void onSuccess(ApiResponse<KSUserEntity> response)
  {
  }

  @Override
  public final void onFailure(ApiResponse<KSUserEntity> response) {
  }
}
