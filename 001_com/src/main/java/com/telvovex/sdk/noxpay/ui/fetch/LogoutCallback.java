package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * Acts only on status 0. Any other status leaves the screen open and shows nothing.
 */
final class LogoutCallback implements com.telvovex.sdk.config.callback.ConfigCallback<KSUserEntity> {
    private LogoutTask task;

    LogoutCallback(LogoutTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<KSUserEntity> result) {
        Logger.info(UserCenterLoader.TAG, "logout status:" + result.getStatus());
        if (result.getStatus() == 0) {
            // The activity is closed through the controller first (if the screen is still there),
            // and then the result is handed to the user context.
            if (task.owner.fragmentRef.get() != null) {
                task.owner.fragmentRef.get().getController().close();
            }
            task.owner.userContext.handleLogout(result);
        }
    }
}
