/*
 * Turns a login result into codes for the caller. On success it reports 1005, logs in again with a
 * LoaderRefreshCallback that requests an upgrade, and notifies login listeners. On failure it
 * reports 1006.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.notify.login.LoginNotifier;
import com.miralor.client.entity.KSUserEntity;

final class UserLoginCallback implements ConfigCallback<KSUserEntity> {

    private ConfigCallback callback;
    final NoxPayContext context;

    UserLoginCallback(NoxPayContext context, ConfigCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void finish(ApiResult<KSUserEntity> result) {
        if (result.getCode() == 0) {
            ApiResult<NoxConfigEntity> r = new ApiResult<NoxConfigEntity>(1005);
            // The callback may be null, and the login chain continues either way.
            if (callback != null) {
                callback.finish(r);
            }
            // This second login triggers the loader upgrade check when it finishes, whatever its
            // result.
            context.login(new LoaderRefreshCallback(this));
            LoginNotifier.notifyLogin();
        } else {
            ApiResult<NoxConfigEntity> r = new ApiResult<NoxConfigEntity>(1006);
            if (callback != null) {
                callback.finish(r);
            }
        }

    }
}
