/*
 * Runs checkLogin when the token step returns 0. Otherwise it tracks the failure, clears the
 * stored request token and ends with code 1122.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

final class LoginCheckCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	
	LoginCheckCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void finish(ApiResult<KSUserEntity> tokenResult) {
		if (tokenResult.getCode() == 0) {
			manager.flow.checkLogin(callback);
		} else {
			ErrorLogger.getInstance().track("ctx_fail_login_check");
			// The session can be null here, so the token is cleared only when a session exists.
			if (manager.session != null) {
				manager.session.setRequestToken(null);
			}
			// The token step's own failure code is replaced by 1122.
			ApiResult result = new ApiResult<>(1122);
			manager.dispatch(callback, result);
		}
	}
}
