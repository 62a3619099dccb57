/*
 * Receives the auto-login result for a task and picks the next screen from its status. Status 0
 * shows a success message made of the user name plus the success text, and its action stores the
 * result and closes. Any other status dismisses the loading dialog, then opens the login dialog
 * for the same user.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback implements ConfigCallback<KSUserEntity> {

    private AutoLoginTask task;

    AutoLoginCallback(AutoLoginTask task) {
        this.task = task;
    }

    @Override
    public final void finish(final ApiResult<KSUserEntity> result) {
        Logger.debug(LoginController.TAG, "autoLogin status:" + result.getStatus());
        if (result.getStatus() == 0) {
            task.controller.alertController.showSuccess(task.controller.user.getUserName() + task
                    .controller.activity.getResources().getString(R.string.msg_autologin_success), new AutoLoginSuccessAction
                    (task, result));
        } else {
            task.controller.alertController.dismiss(new ShowLoginAction(task));
        }
    }
}
