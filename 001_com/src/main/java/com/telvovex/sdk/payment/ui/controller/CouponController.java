/*
 * Loads the first page of coupon history for the no-coupon page through a lazily built UiTask. The
 * page is stored in the fragment's presenter, and the history link is updated from it. The task's
 * completedMask records progress: requestBit when any reply arrives, and resultBit only when the
 * reply succeeded.
 */
package com.telvovex.sdk.payment.ui.controller;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * 无优惠券页：加载历史优惠券首页，决定是否显示"查看历史"。
 */
public final class CouponController {

    private CouponNoneFragment fragment;
    private UiTask<List<KSAppActiveDiscountUserEntity>> request;

    public CouponController(CouponNoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call runs the same cached task, and each run resets that task's mask.
     */
    public final void load() {
        getRequest().execute();
    }

    public final UiTask<List<KSAppActiveDiscountUserEntity>> getRequest() {
        // The task is built once and then reused, so every caller of getRequest sees the same task
        // and mask.
        if (request == null) {
            request = new UiTask<List<KSAppActiveDiscountUserEntity>>() {
                @Override
                public void execute() {
                    // The mask is cleared at the start of each run so bits from an earlier run do
                    // not count.
                    completedMask = 0;
                    int pageSize = fragment.getContract().getActivity().getResources().getInteger(R.integer.page_size);
                    CouponListController.wealth().queryDiscountHistory(1, pageSize, new ConfigCallback<List<KSAppActiveDiscountUserEntity>>() {
                        @Override
                        public void finish(ApiResult<List<KSAppActiveDiscountUserEntity>> result) {
                            // requestBit is set on any reply, even a failed one, so it marks
                            // completion, not success.
                            completedMask |= requestBit;
                            if (result.getCode() == 0) {
                                // On failure nothing is stored and the history link is left as it
                                // was.
                                completedMask |= resultBit;
                                fragment.getPresenter().setCouponHistory(result.getData());
                                fragment.updateHistoryVisibility();
                            }
                        }
                    });
                }
            };
        }
        return request;
    }
}
