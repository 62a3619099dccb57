/*
 * Receives the exclusive balance result for ExclusiveTask. While the fragment exists, it stores
 * and shows that balance on success or shows the error message on failure, then asks the loader to
 * check again whether the progress bar can be hidden.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveCallback implements com.telvovex.sdk.config.callback.ConfigCallback<KSAppUserExclusiveEntity> {
    private ExclusiveTask task;

    ExclusiveCallback(ExclusiveTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<KSAppUserExclusiveEntity> result) {
        Logger.info(UserCenterLoader.TAG, "exclusiveBalance status:" + result.getStatus());
        if (task.owner.fragmentRef.get() != null) {
            if (result.getStatus() == 0) {
                task.completedMask |= task.requestBit;
                task.completedMask |= task.resultBit;
                task.owner.fragmentRef.get().getUserData().setExclusive(result.getData());
                task.owner.fragmentRef.get().showExclusiveBalance();
                task.owner.hideLoadingIfDone();
                return;
            }
            // Failure records only requestBit, while the success branch above records both
            // requestBit and resultBit.
            task.completedMask |= task.requestBit;
            task.owner.fragmentRef.get().getProgressDialog().showError(result.getMessage());
            task.owner.hideLoadingIfDone();
        }
    }
}
