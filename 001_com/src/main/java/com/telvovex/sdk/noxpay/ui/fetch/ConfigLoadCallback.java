/*
 * Receives the SDK config result for ConfigTask. While the fragment exists, it stores and shows
 * the config on success or shows the error on failure, then asks the loader to check the progress
 * bar again.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;

final class ConfigLoadCallback implements com.telvovex.sdk.config.callback.ConfigCallback<NoxConfigEntity> {
    private ConfigTask task;

    ConfigLoadCallback(ConfigTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<NoxConfigEntity> result) {
        Logger.info(UserCenterLoader.TAG, "findSDKConfig status:" + result.getStatus());
        if (task.owner.fragmentRef.get() != null) {
            // requestBit is set before the status check, so it is recorded for success and failure
            // alike; resultBit is set only on status 0.
            task.completedMask |= task.requestBit;
            if (result.getStatus() == 0) {
                task.completedMask |= task.resultBit;
                task.owner.fragmentRef.get().getUserData().setConfig(result.getData());
                task.owner.fragmentRef.get().showContactInfo();
                task.owner.hideLoadingIfDone();
                return;
            }
            task.owner.fragmentRef.get().getProgressDialog().showError(result.getMessage());
            task.owner.hideLoadingIfDone();
        }
    }
}
