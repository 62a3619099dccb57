package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for ExclusiveLogFragment
 */

final class ExclusiveLogScrollListener extends RecyclerView.OnScrollListener {

    private ExclusiveLogFragment fragment;

    ExclusiveLogScrollListener(ExclusiveLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
    }

    /**
     * 滚动的时候进行分页
     *
     * @param view   RecyclerView
     * @param dx     dx
     * @param dy     dy
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        /* judge last visible  */
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        // Loads only when the last visible position equals getLogCount(), the presenter reports
        // more pages, and no load is pending.
        if (lastVisibleItem == fragment.adapter.getLogCount() && !fragment.presenter.isLastPage() && !fragment.loading) {
            fragment.controller.loadNextPage();
            // Marks a load as pending so repeated onScrolled calls during the same fling send one
            // request; this class never resets it.
            fragment.loading = true;
        }
    }
}
