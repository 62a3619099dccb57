package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.GridLayoutManager;

/**
 * 优惠券记录的分组类
 */

final class CouponHistorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Number of grid columns; a position that is not a coupon spans all of them.
     */
    private int spanCount;
    private CouponHistoryListFragment fragment;

    /**
     * Constructor
     *
     * @param fragment  fragment object
     * @param spanCount span size count
     */

    CouponHistorySpanSizeLookup(CouponHistoryListFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    /**
     * Positions the adapter reports as coupons take one column; every other position (the footer)
     * fills a whole row of spanCount columns.
     */
    public final int getSpanSize(int position) {
        return fragment.adapter.isCouponPosition(position) ? 1 : spanCount;
    }
}
