/*
 * Holds paging data for a coupon list together with the coupons picked and the rows expanded in
 * the view. Paging starts at page 1 and only moves forward through nextPage. Page count, total
 * count and the last-page flag are whatever the caller last stored. The selected and expanded
 * lists start empty and are handed out as the live objects, so callers change them in place.
 */
package com.telvovex.sdk.payment.ui.checkout;

import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠列表状态，包括分页数据以及已选中的优惠
 */
public final class CouponListState {

    private int pageNo = 1;
    private int pageCount;
    private List<KSAppActiveDiscountUserEntity> discounts;
    private boolean lastPage;
    private List<KSAppActiveDiscountUserEntity> selectedDiscounts = new ArrayList<>();
    private int totalCount;
    private ArrayList<Integer> expandedPositions = new ArrayList<>();

    public final int getPageNo() {
        return this.pageNo;
    }
    public final int getPageCount() {
        return this.pageCount;
    }
    public final List<KSAppActiveDiscountUserEntity> getDiscounts() {
        return this.discounts;
    }
    public final boolean isLastPage() {
        return this.lastPage;
    }
    /**
     * Steps to the following page. pageNo has no setter or reset, so listing again from page 1
     * needs a new instance.
     */
    public final void nextPage() {
        pageNo++;
    }

    public final void setDiscounts(List<KSAppActiveDiscountUserEntity> discounts) {
        this.discounts = discounts;
    }
    public final void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public final int getTotalCount() {
        return this.totalCount;
    }
    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public final List<KSAppActiveDiscountUserEntity> getSelectedDiscounts() {
        return this.selectedDiscounts;
    }
    public final ArrayList<Integer> getExpandedPositions() {
        return this.expandedPositions;
    }

}
