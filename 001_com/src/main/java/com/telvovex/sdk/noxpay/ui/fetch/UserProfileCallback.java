/*
 * Receives the user profile result for UserProfileTask. With the fragment present, it stores and
 * shows the user on success or shows the error on failure, then asks the loader whether the
 * progress bar can be hidden.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class UserProfileCallback implements com.telvovex.sdk.config.callback.ConfigCallback<KSUserEntity> {
    private UserProfileTask task;

    UserProfileCallback(UserProfileTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<KSUserEntity> result) {
        Logger.info(UserCenterLoader.TAG, "userProfile status:" + result.getStatus());
        // A collected fragment is only logged: no bits are set and hideLoadingIfDone is not
        // called.
        if (task.owner.fragmentRef.get() == null) {
            Logger.info(UserCenterLoader.TAG, "dialog is null");
        } else if (result.getStatus() == 0) {
            task.completedMask |= task.requestBit;
            task.completedMask |= task.resultBit;
            task.owner.fragmentRef.get().getUserData().setUser(result.getData());
            task.owner.fragmentRef.get().showUserInfo();
            task.owner.hideLoadingIfDone();
        } else {
            task.completedMask |= task.requestBit;
            task.owner.fragmentRef.get().getProgressDialog().showError(result.getMessage());
            task.owner.hideLoadingIfDone();
        }
    }
}
