/*
 * Returns a page of exclusive deal log entries straight to the caller without storing them, unlike
 * DealLogCallback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.List;

final class ExclusiveDealLogCallback
  implements ResponseCallback<KSAppUserExclusiveLogEntity> {
  private PaymentQuery manager;
  private ConfigCallback callback;
  
  ExclusiveDealLogCallback(PaymentQuery manager, ConfigCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }
  
  @Override
  public final void onSuccess(ApiResponse<KSAppUserExclusiveLogEntity> response) {
    ErrorLogger.getInstance().track("pa_success_exclusive_deal_log");
    List<KSAppUserExclusiveLogEntity> entities = response.getList();
    // Success reports code 0 with the list exactly as the response held it, with no null or empty
    // check. The result is finished directly, while the failure path goes through
    // PaymentQuery.sendResult.
    ApiResult<KSAppUserExclusiveLogEntity> result = new ApiResult(0);
    result.setDataList(entities);
    callback.finish(result);
  }
  
  @Override
  public final void onFailure(ApiResponse<KSAppUserExclusiveLogEntity> response) {
    ErrorLogger.getInstance().track("pa_fail_exclusive_deal_log");
    // Failures carry only the response code, not its message.
    ApiResult<KSAppUserExclusiveLogEntity> result = new ApiResult(response.getCode());
    PaymentQuery.sendResult(callback, result);
  }
}
