package com.telvovex.sdk.payment;

import android.content.Context;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.payment.deal.DealListRequest;
import com.telvovex.sdk.user.ClientContext;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * sdk支付类
 */
public final class PaymentContext extends BaseService {

    /**
     * Handles deal, balance and exclusive-account queries. Its methods never return an error to
     * the caller directly; failures reach the caller through its callback.
     */
    PaymentQuery dealManager;
    DiscountManager discountManager;
    private ClientContext userContext;

    /**
     * 默认构造函数
     * 
     * @param parent
     *            parent
     * @param context
     *            context
     */
    public PaymentContext(final BaseService parent, Context context) {
        super(parent, context);

        // The cast assumes the service registered as "user_context" is a ClientContext. Any other
        // type throws ClassCastException while this object is being built.
        userContext = (ClientContext) AppContext.getSystemService("user_context");
        // Both managers take the parent's config rather than this instance's. They must be built
        // after super() so that "this" is ready to pass in.
        dealManager = new PaymentQuery(this, context, parent.getConfig());
        discountManager = new DiscountManager(this, context, parent.getConfig());
    }

    /**
     * 供同包回调类回传结果
     * 
     * @param callback
     *            callback
     * @param result
     *            result
     */
    static void deliverResult(ConfigCallback callback, ApiResult result) {
        // Lets the login callbacks in this package report results through notifyFinish.
        notifyFinish(callback, result);
    }

    /**
     * 查询交易列表
     * 
     * @param params
     *            DealListRequest
     * @return 交易列表
     */
    public final DealListRequest queryDealList(final DealListRequest params) {
        ErrorLogger.getInstance().track("ctx_query_deal_list");
        // Unlike the callback-based queries, this one returns its result directly and does not
        // check login first.
        return dealManager.queryDealListPage(params);
    }

    /**
     * 查询优惠券列表
     * 
     * @param pageIndex
     *            pageIndex
     * @param pageSize
     *            pageSize
     * @param callback
     *            callback
     * @return void
     */
    public final void queryDiscountList(int pageIndex, int pageSize, final ConfigCallback callback) {
        // Runs without any login check, as do queryDiscountHistory and queryDiscountCount.
        discountManager.loadDiscountList(pageIndex, pageSize, callback);
    }

    /**
     * 优惠交易查询
     * 
     * @param pageIndex
     *            pageIndex
     * @param pageSize
     *            pageSize
     * @param params
     *            KSAppUserExclusiveEntity
     * @param callback
     *            callback
     */
    public final void exclusiveDeal(int pageIndex, int pageSize, final KSAppUserExclusiveEntity params,
            final ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_exclusive_deal_log");
        // When the user is not logged in, the query runs only after auto-login succeeds. If
        // auto-login fails, the callback receives the login's error code instead.
        if (userContext.isLoggedIn()) {
            dealManager.queryExclusiveDealLog(pageIndex, pageSize, params, callback);
        } else {
            userContext.autoLogin(new ExclusiveDealLoginCallback(this, pageIndex, pageSize, params, callback));
        }
    }

    /**
     * 查询账户余额
     * 
     * @param callback
     *            callback
     */
    public final void queryBalance(final ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_balance");
        if (userContext.isLoggedIn()) {
            dealManager.queryBalance(callback);
        } else {
            userContext.autoLogin(new BalanceLoginCallback(this, callback));
        }
    }

    /**
     * 消费/购买
     * 
     * @param params
     *            KSConsumeEntity
     * @param callback
     *            callback
     * @return void
     */
    public final void consume(final KSConsumeEntity params, final ConfigCallback callback) {
        // A missing order id fails at once with code 2102, before any profile or network call. A
        // null params throws NullPointerException.
        if (params.getOrderId() == null) {
            notifyFinish(callback, new ApiResult<KSConsumeEntity>(2102));
        } else if (userContext.isProfileLoaded()) {
            discountManager.loadOrderDiscounts(params, callback);
        } else {
            // 先获取用户最新资料
            userContext.fetchProfile(new ProfileFetchCallback(this, params, callback));
        }
    }

    /**
     * 查询历史优惠券
     * 
     * @param pageIndex
     *            pageIndex
     * @param pageSize
     *            pageSize
     * @param callback
     *            callback
     * @return void
     */
    public final void queryDiscountHistory(int pageIndex, int pageSize, final ConfigCallback callback) {
        discountManager.loadDiscountHistory(pageIndex, pageSize, callback);
    }

    /**
     * 查询专属账号余额
     * 
     * @param callback
     *            callback
     */
    public final void queryExclusiveBalance(final ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_exclusive_balance");
        if (userContext.isLoggedIn()) {
            dealManager.queryExclusiveBalance(callback);
        } else {
            userContext.autoLogin(new ExclusiveBalanceLoginCallback(this, callback));
        }
    }

    /**
     * 查询优惠券数量
     * 
     * @param callback
     *            callback
     * @return void
     */
    public final void queryDiscountCount(final ConfigCallback callback) {
        discountManager.loadDiscountCount(callback);
    }

    /**
     * 查询最近交易
     * 
     * @param callback
     *            callback
     */
    public final void queryDealListCallback(final ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_deal_list");
        if (userContext.isLoggedIn()) {
            dealManager.queryDealList(callback);
        } else {
            // The retry goes through DealListLoginCallback, the same way the other login-guarded
            // queries retry.
            userContext.autoLogin(new DealListLoginCallback(this, callback));
        }
    }

}
