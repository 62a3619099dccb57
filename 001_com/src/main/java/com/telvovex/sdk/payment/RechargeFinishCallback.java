/*
 * Turns the outcome of a recharge into handler messages for PaymentManager. Payment fields from
 * the returned recharge are copied onto the entity this callback was created with, so the next
 * callback sees that one entity updated in place. The result code decides whether message 110, 112
 * or 108 is posted with the wrapped callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSRechargeEntity;

final class RechargeFinishCallback
  implements ConfigCallback<KSRechargeEntity> {
  private PaymentManager manager;
  private KSRechargeEntity rechargeEntity;
  private ConfigCallback callback;
  
  RechargeFinishCallback(PaymentManager manager, KSRechargeEntity entity, ConfigCallback cb) {
    this.manager = manager;
    rechargeEntity = entity;
    callback = cb;
  }
  
  @Override
  public final void finish(ApiResult<KSRechargeEntity> result) {
    // For 1614, the payed status and amounts are copied and the PendingResult keeps 1614 on its
    // way through message 110 to PaymentManager.recharge.
    if (result.getCode() == 1614) {
      ErrorLogger.getInstance().track("ctx_success_money_recharge");
      KSRechargeEntity resultRecharge = result.getData();
      rechargeEntity.setPayedStatus(resultRecharge.getPayedStatus());
      rechargeEntity.setPayedMoney(resultRecharge.getPayedMoney());
      rechargeEntity.setOrderMoney(resultRecharge.getOrderMoney());
      rechargeEntity.setOrderCoin(resultRecharge.getOrderCoin());
      manager.handler.obtainMessage(110, new PendingResult(result.getCode(), rechargeEntity, callback)).sendToTarget();
    } else if (result.getCode() == 6) {
      KSRechargeEntity resultRecharge = result.getData();
      rechargeEntity.setPayedStatus(resultRecharge.getPayedStatus());
      rechargeEntity.setPayedMoney(resultRecharge.getPayedMoney());
      rechargeEntity.setOrderMoney(resultRecharge.getOrderMoney());
      rechargeEntity.setOrderCoin(resultRecharge.getOrderCoin());
      rechargeEntity.setNote(resultRecharge.getNote());
      ErrorLogger.getInstance().track("ctx_success_qr_code_recharge_" + resultRecharge.getPayedType());
      manager.handler.obtainMessage(112, new PendingResult(6, rechargeEntity, callback)).sendToTarget();
    } else if (result.getCode() == 1612) {
      ErrorLogger.getInstance().track("ctx_cancel_money_recharge");

      manager.payHelper.tracker.track("20");
      // The cancellation is passed on as 1604, which ConsumeFinishCallback and
      // ConsumeFallbackCallback treat as a cancel.
      manager.handler.obtainMessage(108, new PendingResult(1604, rechargeEntity, callback)).sendToTarget();
    } else if (result.getCode() == 1611) {
      ErrorLogger.getInstance().track("ctx_fail_money_recharge");
      KSRechargeEntity resultRecharge = result.getData();
      // Unlike the branches above, a missing result entity is tolerated here, and the original
      // recharge is sent on.
      if (resultRecharge != null) {
      rechargeEntity.setPayedStatus(resultRecharge.getPayedStatus());
      rechargeEntity.setPayedMoney(resultRecharge.getPayedMoney());
      rechargeEntity.setOrderMoney(resultRecharge.getOrderMoney());
      rechargeEntity.setOrderCoin(resultRecharge.getOrderCoin());
      }
      result.setData(rechargeEntity);
      manager.handler.obtainMessage(110, new PendingResult(result.getCode(), rechargeEntity, callback)).sendToTarget();
    } else {
      ErrorLogger.getInstance().track("ctx_error_money_recharge");
      // Any other code goes to message 108 unchanged, so the pay service is unbound and, in
      // directPay's chain, ConsumeFinishCallback reports the code as a failure.
      manager.handler.obtainMessage(108, new PendingResult(result.getCode(), rechargeEntity, callback)).sendToTarget();
    }
  }
}
