/*
 * Holds the coupons offered for selection along with two position lists, one for expanded rows and
 * one for selected rows. Both position lists are handed out as live objects and changed directly
 * by callers.
 */
package com.telvovex.sdk.payment.ui.checkout;

import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券详情数据，以及优惠的选择索引/位置
 */
public final class CouponSelectionState {

    private List<KSAppActiveDiscountUserEntity> coupons = new ArrayList<>();
    private ArrayList<Integer> expandedPositions= new ArrayList<>();
    private ArrayList<Integer> selectedPositions= new ArrayList<>();


    public final List<KSAppActiveDiscountUserEntity> getCoupons() {
        return this.coupons;
    }
    public final void setCoupons(List<KSAppActiveDiscountUserEntity> coupons) {
        this.coupons = coupons;
    }
    public final ArrayList<Integer> getExpandedPositions() {
        return this.expandedPositions;
    }
    public final ArrayList<Integer> getSelectedPositions() {
        return this.selectedPositions;
    }
    /**
     * Stores the position plus one, so position 0 is kept as 1 and the list holds 1-based numbers.
     */
    public final void addSelectedPosition(int position) {
        selectedPositions.add(position + 1);
    }

}
