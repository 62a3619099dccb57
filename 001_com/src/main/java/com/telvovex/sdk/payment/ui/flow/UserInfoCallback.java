/*
 * Receives the user chosen in the BindTelController flow started by ConsumeScreen.fetchUserInfo.
 * The user is written into that screen's fragment state and the bind view is refreshed.
 */
package com.telvovex.sdk.payment.ui.flow;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.DialogListener;
import com.miralor.client.entity.KSUserEntity;

final class UserInfoCallback
        implements DialogListener<KSUserEntity> {

    private ConsumeScreen consumeScreen;

    UserInfoCallback(ConsumeScreen consumeScreen) {
        this.consumeScreen = consumeScreen;
    }

    /**
     * Cancelling leaves the fragment's stored user and its bind view unchanged.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ApiResult<KSUserEntity> apiResult) {
        // The user is stored before refreshBindVisibility so the view shows the new value.
        this.consumeScreen.consumeFragment.getState().setUser(apiResult.getData());
        this.consumeScreen.consumeFragment.refreshBindVisibility();
    }
}
