/*
 * Works like the ordinary balance callback but for the exclusive balance. The first
 * KSAppUserExclusiveEntity of a successful response is finished with code 0. A missing or empty
 * list, or a failed request, is handed to PaymentQuery.onExclusiveBalanceFailed.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

import java.util.List;

final class ExclusiveBalanceCallback
  implements ResponseCallback<KSAppUserExclusiveEntity> {
  private PaymentQuery manager;
  private ConfigCallback callback;
  
  ExclusiveBalanceCallback(PaymentQuery manager, ConfigCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }
  
  @Override
  public final void onSuccess(ApiResponse<KSAppUserExclusiveEntity> response) {
    ErrorLogger.getInstance().track("pa_success_exclusive_balance");
    List<KSAppUserExclusiveEntity> entities = response.getList();
    if ((entities == null) || (entities.isEmpty())) {
      // Recoding the response to 1722 lets the result that onExclusiveBalanceFailed builds tell an
      // empty list apart from a failed request.
      response.setCode(1722);
      manager.onExclusiveBalanceFailed(response, callback);
      return;
    }
    KSAppUserExclusiveEntity balanceEntity = entities.get(0);
    ApiResult<KSAppUserExclusiveEntity> result = new ApiResult(0);
    result.setData(balanceEntity);
    callback.finish(result);
  }
  
  @Override
  public final void onFailure(ApiResponse<KSAppUserExclusiveEntity> response) {
    manager.onExclusiveBalanceFailed(response, callback);
  }
}
