/*
 * Fetches one page of coupon history at the page number held in the fragment's state. It hands the
 * page to the fragment to display, and errors go to the fragment's loader.
 */
package com.telvovex.sdk.payment.ui.controller;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.ui.view.CouponHistoryListFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * 历史优惠券的后续分页，首页由上一页面带入。
 */
public final class CouponHistoryController {

    private CouponHistoryListFragment fragment;

    public CouponHistoryController(CouponHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    public final void load() {
        int pageSize = fragment.getContract().getActivity().getResources().getInteger(R.integer.page_size);
        // The page number is whatever the state holds at call time, since this class never
        // advances it.
        CouponListController.wealth().queryDiscountHistory(fragment.getState().getPageNo(), pageSize, new ConfigCallback<List<KSAppActiveDiscountUserEntity>>() {
            @Override
            public void finish(ApiResult<List<KSAppActiveDiscountUserEntity>> result) {
                // The loading flag is cleared on success and failure alike, so a failed page does
                // not block the next attempt.
                fragment.loading = false;
                if (result.getCode() != 0) {
                    fragment.getLoader().showError(result.getMessage());
                    return;
                }
                // The stored list is then picked up by fragment.loadData.
                fragment.getState().setDiscounts(result.getData());
                fragment.loadData();
            }
        });
    }
}
