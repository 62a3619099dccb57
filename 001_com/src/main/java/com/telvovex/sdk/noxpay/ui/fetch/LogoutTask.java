package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.SimpleTask;

/**
 * Sends the logout request through the user context. It sets no completion bits.
 */
final class LogoutTask extends SimpleTask {
    final UserCenterLoader owner;

    LogoutTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.userContext.logout(new LogoutCallback(this));
    }
}
