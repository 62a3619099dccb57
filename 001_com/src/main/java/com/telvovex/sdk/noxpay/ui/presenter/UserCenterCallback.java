package com.telvovex.sdk.noxpay.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.DialogListener;
import com.miralor.client.entity.KSUserEntity;

/**
 * Receives the result started by bindTelephone and pushes the returned user into the fragment.
 */
final class UserCenterCallback implements DialogListener<KSUserEntity> {
    private UserCenterPresenter presenter;

    UserCenterCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing to prepare before the request.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(ApiResult<KSUserEntity> result) {
        // The fragment's user is replaced with whatever data the result carries, then the user
        // info is redrawn.
        presenter.fragment.getUserData().setUser(result.getData());
        presenter.fragment.showUserInfo();
    }
}
