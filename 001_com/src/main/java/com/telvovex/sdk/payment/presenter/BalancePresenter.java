/*
 * Issues the balance-account network requests for a PaymentContext. Each method builds a new
 * request task from its factory and passes it to the inherited execute along with a body and the
 * caller's callback. The plain and exclusive balance queries send no body, and the exclusive log
 * query forwards the caller's record. The deal log query builds its own body from a per-user
 * cache.
 */
package com.telvovex.sdk.payment.presenter;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.presenter.BasePresenter;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.data.DealLogCache;
import com.telvovex.sdk.payment.request.BalanceInfoRequest;
import com.telvovex.sdk.payment.request.DealLogRequest;
import com.telvovex.sdk.payment.request.ExclusiveLogRequest;
import com.telvovex.sdk.payment.request.ExclusiveRequest;
import com.telvovex.sdk.user.request.UserRequestConfig;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSDealLogEntity;

/**
 * @类功能说明: 余额账户的请求服务层
 */
public final class BalancePresenter extends BasePresenter<PaymentContext> {
    private DealLogCache dealLogCache;

    /**
     * @param owner
     */
    public BalancePresenter(PaymentContext owner) {
        super(owner);
        // The cache is built once per presenter from the owner and its Android context, and it is
        // read on each deal log query.
        dealLogCache = new DealLogCache(owner, owner.getContext());
        setRequestConfig(UserRequestConfig.create(owner));
    }

    /**
     * 查询余额
     * @param callback
     */
    public final void queryBalance(ResponseCallback<KSBalanceEntity> callback) {
        execute(BalanceInfoRequest.buildRequestBody(owner), null, callback);
    }

    /**
     * 查询专属账户交易记录
     * @param record
     * @param callback
     */
    public final void queryExclusiveLog(KSAppUserExclusiveLogEntity record,
                                        ResponseCallback<KSAppUserExclusiveLogEntity> callback) {
        execute(ExclusiveLogRequest.buildRequestBody(owner), record, callback);
    }

    /**
     * 查询专属账户余额
     * @param callback
     */
    public final void queryExclusive(ResponseCallback<KSAppUserExclusiveEntity> callback) {
        execute(ExclusiveRequest.buildRequestBody(owner), null, callback);
    }

    /**
     * 查询交易记录
     * @param callback
     */
    public final void queryDealLog(ResponseCallback<KSDealLogEntity> callback) {
        // The body's id comes from the current user's cached deal log: with a cached id of 57 the
        // request carries 57, and when the cached entry has no id it carries 0 instead of null.
        String uid = owner.getUser().getUid();
        KSDealLogEntity record = new KSDealLogEntity();
        KSDealLogEntity lastDeal = dealLogCache.getDealLog(uid);
        if (lastDeal.getId() == null) {
            record.setId(0);
        } else {
            record.setId(lastDeal.getId());
        }

        execute(DealLogRequest.buildRequestBody(owner), record, callback);
    }

}
