/*
 * Shows coin transaction records. load asks queryDealListCallback to sync, then clears the
 * presenter's pending deals and reads the current page through queryDealList. Later pages come
 * through loadNextPage without another sync. Unlike the other controllers here, the fragment's
 * loading flag is cleared only after the page is appended.
 */
package com.telvovex.sdk.payment.ui.controller;

import android.os.Handler;
import android.os.Looper;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.deal.DealListRequest;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.miralor.client.entity.KSDealLogEntity;

/**
 * 币明细：先把服务器上的新交易同步进本地记录，再从本地按页读取。
 */
public final class NoxCoinLogController {

    private NoxCoinLogFragment fragment;

    public NoxCoinLogController(NoxCoinLogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 同步失败时提示错误，仍显示本地已有的记录。
     */
    public final void load() {
        CouponListController.wealth().queryDealListCallback(new ConfigCallback<KSDealLogEntity>() {
            @Override
            public void finish(ApiResult<KSDealLogEntity> result) {
                if (result.getCode() != 0) {
                    fragment.getHelper().showError(result.getMessage());
                }
                // Pending deals are cleared on both outcomes, so the page read after the sync
                // replaces what was shown instead of adding to it.
                fragment.getPresenter().getPendingDeals().clear();
                loadPage();
            }
        });
    }

    /**
     * 本地读取是同步的；滚动监听在调用之后才置加载标志，所以放到下一轮消息里读取，读完再清标志。
     */
    public final void loadNextPage() {
        // A new main-looper Handler is created on each call, and the post moves loadPage to a
        // later main-thread message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
    }

    /**
     * Runs synchronously. From load it runs inside the sync callback, and from loadNextPage inside
     * the posted message.
     */
    private void loadPage() {
        int pageSize = fragment.getContract().getActivity().getResources().getInteger(R.integer.page_size);
        // The page number is read from the presenter at call time. The returned DealListRequest
        // carries the page's deals.
        DealListRequest page = CouponListController.wealth().queryDealList(new DealListRequest(fragment.getPresenter().getPageNo(), pageSize));
        fragment.getPresenter().setDeals(page.getDeals());
        fragment.appendPage();
        // The flag is cleared last, after appendPage, so a scroll cannot request the next page
        // while this one is being added.
        fragment.loading = false;
    }
}
