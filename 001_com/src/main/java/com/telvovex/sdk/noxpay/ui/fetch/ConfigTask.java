/*
 * Starts the SDK config lookup after zeroing completedMask, so a repeated load begins without
 * earlier completion bits; ConfigLoadCallback sets them.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.entity.NoxConfigEntity;

final class ConfigTask extends UiTask<NoxConfigEntity> {
    final UserCenterLoader owner;

    ConfigTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.completedMask = 0;
        this.owner.configContext.findSDKConfig(new ConfigLoadCallback(this));
    }
}
