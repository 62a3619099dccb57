/*
 * Scroll listener that loads the next coupon history page through the fragment's controller,
 * reading the fragment's layout manager, adapter, state and loading flag directly.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

final class CouponHistoryScrollListener extends RecyclerView.OnScrollListener {
    private CouponHistoryListFragment fragment;

    CouponHistoryScrollListener(CouponHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Request the next page once the last item becomes visible
        if (fragment.layoutManager.findLastVisibleItemPosition() == fragment.adapter.getCouponCount()
            && !fragment.state.isLastPage() && !fragment.loading) {
            fragment.controller.load();
            // Set right after the load call so later scroll events fail the check above until
            // loading goes back to false.
            fragment.loading = true;
        }
    }
}
