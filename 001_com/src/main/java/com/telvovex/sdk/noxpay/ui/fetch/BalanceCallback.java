/*
 * Receives the balance result for BalanceTask, then stores and shows the balance on success or
 * shows the error on failure. Either way it asks the loader to check again whether every load task
 * is done.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceCallback implements com.telvovex.sdk.config.callback.ConfigCallback<KSBalanceEntity> {
    private BalanceTask task;

    BalanceCallback(BalanceTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<KSBalanceEntity> result) {
        Logger.info(UserCenterLoader.TAG, "balance status:" + result.getStatus());
        // When the fragment is gone nothing happens, not even the hideLoadingIfDone check, so the
        // task's mask keeps its reset value.
        if (task.owner.fragmentRef.get() != null) {
            if (result.getStatus() == 0) {
                task.completedMask |= task.requestBit;
                task.completedMask |= task.resultBit;
                task.owner.fragmentRef.get().getUserData().setBalance(result.getData());
                task.owner.fragmentRef.get().showYeshenCurrencyBalance();
                task.owner.hideLoadingIfDone();
                return;
            }
            // Failure records only requestBit, while success above records both requestBit and
            // resultBit.
            task.completedMask |= task.requestBit;
            task.owner.fragmentRef.get().getProgressDialog().showError(result.getMessage());
            task.owner.hideLoadingIfDone();
        }
    }
}
