/*
 * Starts the balance query after zeroing completedMask, so bits from an earlier load do not carry
 * over; BalanceCallback sets the new ones.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceTask extends UiTask<KSBalanceEntity> {
    final UserCenterLoader owner;

    BalanceTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.completedMask = 0;
        this.owner.walletContext.queryBalance(new BalanceCallback(this));
    }
}
