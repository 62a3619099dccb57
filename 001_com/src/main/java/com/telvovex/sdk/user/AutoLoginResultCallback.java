/*
 * Finishes an automatic login: on success it swaps in the session user and hides the loading
 * dialog, and in every case it dispatches the result.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 自动登陆callback
 */
final class AutoLoginResultCallback implements ConfigCallback<KSUserEntity> {
    private ClientContext manager;
    private ConfigCallback listener;

    AutoLoginResultCallback(ClientContext manager, ConfigCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {

        // Any non-zero code reaches the listener as it came, with its own data and the loading
        // dialog left as it was.
        if (result.getCode() == 0) {
            ErrorLogger.getInstance().track("ctx_success_auto_login");
            result.setCode(0);
            result.setData(this.manager.getUserEntity());
            DialogHelper.setLoadingVisible(manager.context, false);
        }

        // Dispatch posts the result to the main thread.
        manager.dispatch(listener, result);
    }
}
