package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

/**
 * 优惠券列表滚动监听类
 */

final class CouponListScrollListener extends RecyclerView.OnScrollListener {

    private CouponListFragment fragment;

    CouponListScrollListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        // Fires only when the last visible position equals getCouponCount(), e.g. position 20 with
        // 20 data items; position 19 does not trigger it.
        if (lastVisibleItem == fragment.adapter.getCouponCount() && !fragment.state.isLastPage() && !fragment.loading) {
            fragment.controller.loadNextPage();
            // Raised right after requesting a page so later scroll events do not request it again;
            // this listener never clears it.
            fragment.loading = true;
        }
    }
}
