/*
 * Starts the discount count query after zeroing completedMask, so a repeated load does not keep
 * bits from the previous run.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.UiTask;

final class DiscountCountTask extends UiTask {
    final UserCenterLoader owner;

    DiscountCountTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.completedMask = 0;
        this.owner.walletContext.queryDiscountCount(new DiscountCountCallback(this));
    }
}
