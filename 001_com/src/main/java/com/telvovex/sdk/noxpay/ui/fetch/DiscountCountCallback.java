/*
 * Receives the discount count for DiscountCountTask. If the fragment still exists, it saves and
 * shows the count on status 0 or shows the error otherwise, then lets the loader decide whether to
 * hide the progress bar.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.utils.Logger;

final class DiscountCountCallback implements ConfigCallback<Integer> {
    private DiscountCountTask task;

    DiscountCountCallback(DiscountCountTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<Integer> result) {
        Logger.info(UserCenterLoader.TAG, "getLivingDiscountCount status:" + result.getStatus());
        if (task.owner.fragmentRef.get() != null) {
            task.completedMask |= task.requestBit;
            if (result.getStatus() == 0) {
                task.completedMask |= task.resultBit;
                // The count is stored as received, so a null value leaves the session field null,
                // and openCoupons then shows the empty coupon screen.
                task.owner.fragmentRef.get().getUserData().setDiscountCount(result.getData());
                task.owner.fragmentRef.get().showDiscountCount();
                task.owner.hideLoadingIfDone();
                return;
            }
            task.owner.fragmentRef.get().getProgressDialog().showError(result.getMessage());
            task.owner.hideLoadingIfDone();
        }
    }
}
