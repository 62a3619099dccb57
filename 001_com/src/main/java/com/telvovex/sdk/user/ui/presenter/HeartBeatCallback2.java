/*
 * Receives the reply to a heartbeat sent by HeartBeatTask2. Its finish takes no action, so the
 * heartbeat outcome changes neither the prompt nor the presenter state.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserHeartBeatEntity;

final class HeartBeatCallback2
  implements ConfigCallback<KSUserHeartBeatEntity>
{
  private HeartBeatTask2 task;
  
  HeartBeatCallback2(HeartBeatTask2 paramHeartBeatTask2)
  {
    this.task = paramHeartBeatTask2;
  }
  
  @Override
  public final void finish(ApiResult<KSUserHeartBeatEntity> paramApiResult) {}
}
