/*
 * Sizes the grid cells of the coupon selection list. Positions that CouponSelectAdapter's static
 * check marks as unselect fill all spanCount columns, and every other position takes one.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.GridLayoutManager;

import com.telvovex.sdk.payment.ui.adapter.CouponSelectAdapter;

/**
 * 选择优惠券的分组类
 */

final class SelectCouponSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int spanCount;
    private SelectCouponListFragment fragment;

    SelectCouponSpanSizeLookup(SelectCouponListFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    public final int getSpanSize(int position) {
        // With spanCount 3, an unselect position spans 3 columns and a coupon spans 1.
        return CouponSelectAdapter.isUnselectPosition(position) ? spanCount : 1;
    }
}
