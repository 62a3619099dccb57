/*
 * Copies the deal log entries returned by the balance presenter into DealRecord objects and stores
 * them through DealQueryService.saveDeals. The caller gets only a status code with no data: 0 when
 * saving succeeds and 1803 when saveDeals returns false. The stored records are read page by page
 * through PaymentQuery.queryDealListPage, which uses the same DealQueryService.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.deal.DealRecord;
import com.miralor.client.entity.KSDealLogEntity;

import java.util.ArrayList;
import java.util.List;

final class DealLogCallback
  implements ResponseCallback<KSDealLogEntity> {
  private PaymentQuery manager;
  private ConfigCallback callback;
  
  DealLogCallback(PaymentQuery manager, ConfigCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }
  
  @Override
  public final void onSuccess(ApiResponse<KSDealLogEntity> response) {
    ErrorLogger.getInstance().track("pa_success_deal_list");
    // response.getList() must not be null for the loop. An empty list is still passed to
    // saveDeals.
    List<KSDealLogEntity> entities = response.getList();
    List<DealRecord> list = new ArrayList();
    // Each field is copied one to one, so a field added to KSDealLogEntity is not stored unless a
    // setter call is added here.
    for (KSDealLogEntity item : entities) {
      DealRecord record = new DealRecord();
      record.setId(item.getId());
      record.setUid(item.getUid());
      record.setChangeCoin(item.getChangeCoin());
      record.setOrderId(item.getOrderId());
      record.setDealType(item.getDealType());
      record.setNote(item.getNote());
      record.setAppId(item.getAppId());
      record.setCreateTime(item.getCreateTime());
      record.setRechargeMoney(item.getRechargeMoney());
      record.setAppName(item.getAppName());
      record.setRechargeType(item.getRechargeType());
      record.setRechargeTypeName(item.getRechargeTypeName());
      list.add(record);
     }
    ApiResult<KSDealLogEntity> result = null;
    // The whole converted list goes to saveDeals in one call, so one false return reports 1803 for
    // the entire batch.
    if (!manager.dealQuery.saveDeals(list)) {
      result = new ApiResult(1803);
    } else {
      result = new ApiResult(0);
    }
    PaymentQuery.sendResult(callback, result);
  }
  
  @Override
  public final void onFailure(ApiResponse<KSDealLogEntity> response) {
    ErrorLogger.getInstance().track("pa_fail_deal_list");
    // Only the response code is forwarded; the failed response's message and list are dropped.
    ApiResult<KSDealLogEntity> result = new ApiResult(response.getCode());
    PaymentQuery.sendResult(callback, result);
  }
}
