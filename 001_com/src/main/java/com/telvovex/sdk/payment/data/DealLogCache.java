/*
 * Builds a KSDealLogEntity that carries only the highest deal id saved for a user, read through
 * DealQueryService; every other field is left unset, and the id is null when the user has no rows.
 */
package com.telvovex.sdk.payment.data;

import android.content.Context;

import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.deal.DealQueryService;
import com.miralor.client.entity.KSDealLogEntity;

/**
 * 本地交易记录库里某用户最后一条交易，供增量查询交易记录
 */
public final class DealLogCache {

    private DealQueryService store;

    public DealLogCache(PaymentContext owner, Context context) {
        this.store = new DealQueryService(owner, context);
    }

    /**
     * 不返回null；没有记录时id为null
     */
    public KSDealLogEntity getDealLog(String uid) {
        KSDealLogEntity deal = new KSDealLogEntity();
        deal.setId(store.getLastDealId(uid));
        return deal;
    }
}
