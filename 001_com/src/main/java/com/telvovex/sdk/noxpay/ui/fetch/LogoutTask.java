/*
 * Sends the logout request; LogoutCallback closes the screen and hands a successful result to the
 * user context.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.UiTask;

final class LogoutTask extends UiTask {
    final UserCenterLoader owner;

    LogoutTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.userContext.logout(new LogoutCallback(this));
    }
}
