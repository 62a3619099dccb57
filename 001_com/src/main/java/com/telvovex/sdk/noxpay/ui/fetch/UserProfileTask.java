/*
 * UiTask whose execute clears completedMask and then asks the owner's userContext to fetch the
 * profile, with a UserProfileCallback bound to this task.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSUserEntity;

/**
 * Loads the signed-in user's profile for the user centre.
 */
final class UserProfileTask extends UiTask<KSUserEntity> {
    final UserCenterLoader owner;

    UserProfileTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.completedMask = 0;
        this.owner.userContext.fetchProfile(new UserProfileCallback(this));
    }
}
