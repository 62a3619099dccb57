package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.GridLayoutManager;

/**
 * 优惠券列表的分组类
 */

final class CouponListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Number of grid columns; a position that is not a coupon spans all of them.
     */
    private int spanCount;
    private CouponListFragment fragment;

    CouponListSpanSizeLookup(CouponListFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    /**
     * Coupons take one column; every other position (the footer) fills a full row of spanCount.
     */
    public final int getSpanSize(int position) {
        return fragment.adapter.isCouponPosition(position) ? 1 : spanCount;
    }
}
