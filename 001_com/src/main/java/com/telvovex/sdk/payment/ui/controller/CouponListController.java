/*
 * Pages through the user's coupons for CouponListFragment. It also fetches the first history page
 * that drives the fragment's more button. loadNextPage requests the page number held in the
 * fragment's state, and page 1 resets the selected coupons and rewrites the coupon cache. wealth()
 * is the accessor the other controllers in this package share to reach PaymentContext.
 */
package com.telvovex.sdk.payment.ui.controller;

import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * 优惠券列表的分页加载，以及用于"查看历史"的历史优惠券首页。
 */
public final class CouponListController {

    private CouponListFragment fragment;
    private UiTask<List<KSAppActiveDiscountUserEntity>> historyTask;

    public CouponListController(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 首次进入：第一页替换缓存中显示的列表，同时加载历史优惠券。
     */
    public final void requestData() {
        // Both requests start together and finish independently, and neither waits for the other.
        loadNextPage();
        getHistoryTask().execute();
    }

    public final void loadNextPage() {
        // The page number is captured before the request, so the callback tests the page that was
        // asked for even if the state changes meanwhile.
        final int pageNo = fragment.getState().getPageNo();
        wealth().queryDiscountList(pageNo, pageSize(), new ConfigCallback<List<KSAppActiveDiscountUserEntity>>() {
            @Override
            public void finish(ApiResult<List<KSAppActiveDiscountUserEntity>> result) {
                // The loading flag is cleared on every reply, so a failure does not leave the list
                // stuck loading.
                fragment.loading = false;
                if (result.getCode() != 0) {
                    fragment.getLoader().showError(result.getMessage());
                    return;
                }
                // Page 1 means a fresh list. Previously selected coupons are dropped, and the
                // cache under CACHE_KEY_COUPON is replaced by this page. Later pages leave both
                // alone.
                if (pageNo == 1) {
                    fragment.getState().getSelectedDiscounts().clear();
                    CacheManager.getInstance().put("CACHE_KEY_COUPON", result.getData(), KSAppActiveDiscountUserEntity.class);
                }
                fragment.getState().setDiscounts(result.getData());
                fragment.loadData();
            }
        });
    }

    public final UiTask<List<KSAppActiveDiscountUserEntity>> getHistoryTask() {
        // The task is created lazily and reused, and execute resets completedMask on each run.
        if (historyTask == null) {
            historyTask = new UiTask<List<KSAppActiveDiscountUserEntity>>() {
                @Override
                public void execute() {
                    completedMask = 0;
                    wealth().queryDiscountHistory(1, pageSize(), new ConfigCallback<List<KSAppActiveDiscountUserEntity>>() {
                        @Override
                        public void finish(ApiResult<List<KSAppActiveDiscountUserEntity>> result) {
                            // requestBit marks that a reply arrived. resultBit is added only on
                            // code 0.
                            completedMask |= requestBit;
                            if (result.getCode() == 0) {
                                completedMask |= resultBit;
                                fragment.getState().setCouponHistory(result.getData());
                                // Only a successful reply stores history and updates the more
                                // button.
                                fragment.updateMoreButton();
                            }
                        }
                    });
                }
            };
        }
        return historyTask;
    }

    /**
     * The size is read from resources on each call, so the fragment's activity must be available.
     */
    private int pageSize() {
        return fragment.getContract().getActivity().getResources().getInteger(R.integer.page_size);
    }

    /**
     * The cast assumes the registry key wealth_context holds a PaymentContext.
     */
    static PaymentContext wealth() {
        return (PaymentContext) AppContext.get("wealth_context");
    }
}
