/*
 * Continues a consume order after its QR-code recharge finishes. Code 0 submits the consume
 * through the PaymentAgent, and 1604 is reported to the caller as 1509. Any other code is passed
 * on with its message. Each failure result carries the original consume entity.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;

final class ConsumeFallbackCallback
  implements ConfigCallback<KSRechargeEntity> {
  private KSConsumeEntity entity;
  private ConfigCallback callback;
  private PaymentManager manager;
  
  ConsumeFallbackCallback(PaymentManager manager, KSConsumeEntity entity, ConfigCallback cb) {
    this.manager = manager;
    this.entity = entity;
    callback = cb;
  }
  
  @Override
  public final void finish(ApiResult<KSRechargeEntity> result) {
    // Unlike ConsumeFinishCallback, this branch copies no recharge order id, because
    // rechargeWithQrCode already set it on the entity from the note's payOrderId.
    if (result.getCode() == 0) {
       this.manager.payHelper.submitConsume(entity, callback);
    } else if (result.getCode() == 1604) {
      ErrorLogger.getInstance().track("ctx_cancel_consume");
      ApiResult<KSConsumeEntity> cancel = new ApiResult(1509);
      cancel.setData(entity);
      PaymentManager.dispatchResult(callback, cancel);
    } else {
      ErrorLogger.getInstance().track("ctx_fail_consume");
      ApiResult<KSConsumeEntity> cancel = new ApiResult(result.getCode());
      cancel.setMessage(result.getMessage());
      cancel.setData(entity);
      PaymentManager.dispatchResult(callback, cancel);
    }
  }
}
