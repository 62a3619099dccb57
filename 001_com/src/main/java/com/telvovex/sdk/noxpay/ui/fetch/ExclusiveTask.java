/*
 * Starts the exclusive balance query through the wallet context, zeroing completedMask first so
 * bits left by an earlier load are cleared before ExclusiveCallback sets new ones.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveTask extends UiTask<KSAppUserExclusiveEntity> {
    final UserCenterLoader owner;

    ExclusiveTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.completedMask = 0;
        this.owner.walletContext.queryExclusiveBalance(new ExclusiveCallback(this));
    }
}
