/*
 * Adapts the balance query response for a ConfigCallback. On success only the first entity of the
 * list is passed on, wrapped in a code-0 ApiResult. Every failure goes back to
 * PaymentQuery.onBalanceFailed, which builds the failing result.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSBalanceEntity;

import java.util.List;

final class BalanceCallback
  implements ResponseCallback<KSBalanceEntity> {
  private PaymentQuery manager;
  private ConfigCallback callback;
  
  BalanceCallback(PaymentQuery manager, ConfigCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }
  
  @Override
  public final void onSuccess(ApiResponse<KSBalanceEntity> response) {
    ErrorLogger.getInstance().track("pa_success_balance");
    List<KSBalanceEntity> entities = response.getList();
    if ((entities == null) || (entities.isEmpty())) {
      // The response code is overwritten because onBalanceFailed copies it, so an empty or missing
      // list is reported as 1712 rather than as the success code.
      response.setCode(1712);
      manager.onBalanceFailed(response, callback);
      return;
    }
    KSBalanceEntity balanceEntity = entities.get(0);
    ApiResult<KSBalanceEntity> result = new ApiResult(0);
    result.setData(balanceEntity);
    callback.finish(result);
  }
  
  @Override
  public final void onFailure(ApiResponse<KSBalanceEntity> response) {
    manager.onBalanceFailed(response, callback);
  }
}
