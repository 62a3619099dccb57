package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.adapter.CouponSelectAdapter;

final class SelectCouponCallback implements CouponSelectAdapter.OnSelectListener {

    private SelectCouponListFragment fragment;

    SelectCouponCallback(SelectCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(int couponIndex) {
        // Passes the chosen coupon index straight to the fragment's contract.
        fragment.contract.returnToConsume(couponIndex);
    }
}
