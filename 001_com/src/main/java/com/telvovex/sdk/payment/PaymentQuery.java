/*
 * Serves payment queries: balance, exclusive balance, the deal log and the exclusive deal log.
 * Each public query method binds a callback to this object and the caller's ConfigCallback, then
 * passes it to BalancePresenter. Failures, and the deal log results, come back through
 * onBalanceFailed, onExclusiveBalanceFailed or sendResult, which use the inherited deliverResult.
 * The deal log is stored by DealQueryService and read page by page through queryDealListPage.
 */
package com.telvovex.sdk.payment;

import android.content.Context;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.BaseApiManager;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.presenter.BalancePresenter;
import com.telvovex.sdk.payment.deal.DealListRequest;
import com.telvovex.sdk.payment.deal.DealQueryService;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;
import com.miralor.client.entity.KSBalanceEntity;

public final class PaymentQuery
  extends BaseApiManager<PaymentContext> {
  /**
   * Package-visible so DealLogCallback can save fetched deals into it.
   */
  DealQueryService dealQuery;
  private BalancePresenter balanceLoader;
  
  public PaymentQuery(PaymentContext contextWrapper, Context context, KSAppEntity appEntity) {
    super(contextWrapper, context, appEntity);
    balanceLoader = new BalancePresenter(contextWrapper);
    dealQuery = new DealQueryService(contextWrapper, contextWrapper.getContext());
  }
  
  // Lets the query callbacks reach the inherited result dispatch.
  static void sendResult(ConfigCallback callback, ApiResult result) {
    deliverResult(callback, result);
  }
  
  /**
   * Shared failure path for BalanceCallback, covering both failed requests and empty lists; only
   * the response code is kept.
   */
  final void onBalanceFailed(ApiResponse<KSBalanceEntity> res, ConfigCallback callback) {
    ErrorLogger.getInstance().track("pa_fail_balance");
    ApiResult<KSBalanceEntity> result = new ApiResult(res.getCode());
    deliverResult(callback, result);
  }
  
  final void onExclusiveBalanceFailed(ApiResponse<KSAppUserExclusiveEntity> res, ConfigCallback callback) {
    ErrorLogger.getInstance().track("pa_fail_exclusive_balance");
    ApiResult<KSAppUserExclusiveEntity> result = new ApiResult(res.getCode());
    deliverResult(callback, result);
  }
  
  /**
   * Returns whatever DealQueryService finds for the current user's uid and the request's page
   * number and page size.
   */
  public final DealListRequest queryDealListPage(DealListRequest request) {
    ErrorLogger.getInstance().track("pa_query_deal_list");
    String uid = platform.getUser().getUid();
    return dealQuery.queryDeals(uid, request.getPageNum(), request.getPageSize());
  }
  
  /**
   * appUser supplies only the exclusive key; the presenter receives a log entity holding the page,
   * size and key.
   */
  public final void queryExclusiveDealLog(int page, int size, KSAppUserExclusiveEntity appUser, ConfigCallback cb) {
    KSAppUserExclusiveLogEntity exclusiveLog = new KSAppUserExclusiveLogEntity();
    exclusiveLog.setPageNum(page);
    exclusiveLog.setPageSize(size);
    exclusiveLog.setExKey(appUser.getExKey());
    ErrorLogger.getInstance().track("pa_exclusive_deal_log");
    balanceLoader.queryExclusiveLog(exclusiveLog, new ExclusiveDealLogCallback(this, cb));
  }
  
  public final void queryDealList(ConfigCallback callback) {
    ErrorLogger.getInstance().track("pa_deal_list");
    balanceLoader.queryDealLog(new DealLogCallback(this, callback));
  }
  
  public final void queryBalance(ConfigCallback callback) {
    ErrorLogger.getInstance().track("pa_balance");
    balanceLoader.queryBalance(new BalanceCallback(this, callback));
  }
  
  public final void queryExclusiveBalance(ConfigCallback cb) {
    ErrorLogger.getInstance().track("pa_exclusive_balance");
    balanceLoader.queryExclusive(new ExclusiveBalanceCallback(this, cb));
  }
}
