/*
 * Chained after a second login started from UserLoginCallback; whatever that login returns, it
 * asks the loader context to request an upgrade.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class LoaderRefreshCallback implements ConfigCallback<KSUserEntity> {

    private UserLoginCallback userLoginCallback;

    LoaderRefreshCallback(UserLoginCallback userLoginCallback) {
        this.userLoginCallback = userLoginCallback;
    }

    @Override
    public final void finish(ApiResult<KSUserEntity> result) {
        // Reaches the loader context through the package-visible fields of the login callback and
        // of NoxPayContext.
        userLoginCallback.context.loaderContext.requestUpgrade();
    }
}
