/*
 * Resumes a consume order once the recharge started by PaymentManager.directPay reports back
 * through RechargeFinishCallback's handler messages. The result code decides the outcome: the
 * consume is submitted, or it is reported to the caller's callback as cancelled, pending or
 * failed, with the consume entity attached.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;

import org.json.JSONException;
import org.json.JSONObject;

final class ConsumeFinishCallback
  implements ConfigCallback<KSRechargeEntity> {
  private KSConsumeEntity entity;
  private ConfigCallback callback;
  private int payStatus;
  private PaymentManager manager;
  
  ConsumeFinishCallback(PaymentManager manager, KSConsumeEntity entity, int status, ConfigCallback cb) {
    this.manager = manager;
    this.entity = entity;
    payStatus = 3;
    callback = cb;
  }
  
  @Override
  public final void finish(ApiResult<KSRechargeEntity> result) {
    if (result.getCode() == 0) {
      KSRechargeEntity rechargeEntity = result.getData();
      // The consume is linked to the recharge that funded it before it is submitted; the recharge
      // data must be non-null for code 0.
      entity.setRechargeOrderId(rechargeEntity.getOrderId());
      manager.payHelper.submitConsume(entity, callback);
    } else if (result.getCode() == 1604) {
      ErrorLogger.getInstance().track("ctx_cancel_consume");
      // A cancelled recharge arrives as 1604, which RechargeFinishCallback produces from 1612. It
      // goes to the consumer as 1509, which exitConsume maps to consume status 1.
      ApiResult<KSConsumeEntity> cancel = new ApiResult(1509);
      cancel.setData(entity);
      PaymentManager.dispatchResult(callback, cancel);
    } else if (result.getCode() == 6) {
      ErrorLogger.getInstance().track("ctx_waiting_consume");
      ApiResult<KSConsumeEntity> qrConsume = new ApiResult(6);
      KSRechargeEntity qrRecharge = result.getData();
      // The note becomes JSON whose qrcode key holds the recharge note and whose payOrderId key
      // holds the recharge order id; getQrCodeFromNote and rechargeWithQrCode read those keys
      // back, and a JSON failure leaves the note empty.
      String note = "";
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qrcode", qrRecharge.getNote());
        jsonObject.put("payOrderId", qrRecharge.getOrderId());
        note = jsonObject.toString();
      } catch (JSONException e) {}
      entity.setNote(note);
      qrConsume.setData(entity);
      PaymentManager.dispatchResult(callback, qrConsume);
    } else {
      ErrorLogger.getInstance().track("ctx_fail_consume");
      ApiResult<KSConsumeEntity> cancel = new ApiResult(result.getCode());
      cancel.setMessage(result.getMessage());
      cancel.setData(entity);
      PaymentManager.dispatchResult(callback, cancel);
    }
  }
}
