/*
 * Starts an auto-login by showing a loading message built from the controller's user name, then
 * asking the user context to log in. The callback decides what follows, and the controller's user
 * must already be set, as start does.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginTask extends UiTask<KSUserEntity> {

    final LoginController controller;

    AutoLoginTask(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        controller.alertController.showLoading(
                controller.user.getUserName() + controller.activity.getResources().getString(R.string
                        .msg_autologining));
        controller.userContext.autoLogin(new AutoLoginCallback(this));
    }
}
