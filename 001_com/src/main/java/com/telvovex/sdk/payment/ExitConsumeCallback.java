/*
 * Bridges the consume dialog back to PaymentManager. When the dialog finishes this callback, its
 * code and consume entity go to exitConsume together with the caller's callback, taken from the
 * PendingResult that startConsume created.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

final class ExitConsumeCallback
  implements ConfigCallback<KSConsumeEntity> {
  private PendingResult callbackHolder;
  private PaymentManager manager;
  
  ExitConsumeCallback(PaymentManager manager, PendingResult holder) {
    this.manager = manager;
    callbackHolder = holder;
  }
  
  @Override
  public final void finish(ApiResult<KSConsumeEntity> result) {
    Logger.log("noxContext", "exitConsume");
    manager.exitConsume(result.getCode(), result.getData(), null, callbackHolder.getCallback());
  }
}
