/*
 * Keeps a fetched coupon history list together with a flag that records whether loading has
 * happened. Setting a non-null history also writes it to the shared CacheManager, so the list
 * outlives this object. The loaded flag is independent and is changed only through
 * markHistoryLoaded.
 */
package com.telvovex.sdk.payment.ui.checkout;

import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * 优惠券历史状态
 */
public final class CouponHistoryState {

    /**
     * historyLoaded starts false and markHistoryLoaded sets it to the value it is given.
     */
    private boolean historyLoaded;
    private List<KSAppActiveDiscountUserEntity> couponHistory;

    public final boolean isHistoryLoaded() {
        return this.historyLoaded;
    }
    public final List<KSAppActiveDiscountUserEntity> getCouponHistory() {
        return this.couponHistory;
    }
    /**
     * A null list clears the held field but leaves any cached copy as it was.
     */
    public final void setCouponHistory(List<KSAppActiveDiscountUserEntity> couponHistory) {
        this.couponHistory = couponHistory;

        if (couponHistory != null){
            CacheManager.getInstance().put("CACHE_KEY_COUPON_HISTORY", couponHistory, KSAppActiveDiscountUserEntity.class);
        }
    }
    public final void markHistoryLoaded(boolean loaded) {
        this.historyLoaded = loaded;
    }

}
