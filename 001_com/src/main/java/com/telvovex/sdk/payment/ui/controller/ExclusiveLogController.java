/*
 * Loads pages of exclusive-coin log entries for ExclusiveLogFragment. Each request carries the
 * presenter's page number and exclusive entity. Each reply's list goes to the presenter before the
 * fragment appends it.
 */
package com.telvovex.sdk.payment.ui.controller;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专享币明细的分页加载。第一页替换缓存中显示的记录。
 */
public final class ExclusiveLogController {

    private ExclusiveLogFragment fragment;

    public ExclusiveLogController(ExclusiveLogFragment fragment) {
        this.fragment = fragment;
    }

    public final void load() {
        // load simply starts from whatever page the presenter currently holds.
        loadNextPage();
    }

    public final void loadNextPage() {
        // The page number is captured so the callback checks the page that was actually requested.
        final int pageNo = fragment.getPresenter().getPageNo();
        int pageSize = fragment.getContract().getActivity().getResources().getInteger(R.integer.page_size);
        CouponListController.wealth().exclusiveDeal(pageNo, pageSize, fragment.getPresenter().getExclusive(), new ConfigCallback<KSAppUserExclusiveLogEntity>() {
            @Override
            public void finish(ApiResult<KSAppUserExclusiveLogEntity> result) {
                // The loading flag is cleared before the code check, so an error does not leave it
                // set.
                fragment.loading = false;
                if (result.getCode() != 0) {
                    // On error nothing is stored and no page is appended.
                    fragment.getHelper().showError(result.getMessage());
                    return;
                }
                if (pageNo == 1) {
                    // Clearing the pending logs on page 1 keeps a reloaded first page from being
                    // added after older entries.
                    fragment.getPresenter().getPendingLogs().clear();
                }
                List<KSAppUserExclusiveLogEntity> logs = result.getDataList();
                // A null list becomes an empty one, so the presenter never receives null.
                fragment.getPresenter().setLogs(logs != null ? logs : new ArrayList<KSAppUserExclusiveLogEntity>());
                fragment.appendPage();
            }
        });
    }
}
