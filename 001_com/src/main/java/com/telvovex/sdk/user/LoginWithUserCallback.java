/*
 * After the token step, logs in with the given user when the code is 0. Otherwise it tracks the
 * failure, clears the request token and ends with code 1112.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

final class LoginWithUserCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private KSUserEntity user;
	private ConfigCallback callback;
	
	LoginWithUserCallback(ClientContext manager, KSUserEntity user, ConfigCallback callback) {
		this.manager = manager;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public final void finish(ApiResult<KSUserEntity> tokenResult) {
		if (tokenResult.getCode() == 0) {
			// Login uses the user passed at construction, not the data of the token result.
			manager.flow.loginWithUser(user, callback);
		} else {
			ErrorLogger.getInstance().track("ctx_fail_login_check");
			// This is the same guard as in LoginCheckCallback; only the final code differs, 1112
			// instead of 1122.
			if (manager.session != null) {
				manager.session.setRequestToken(null);
			}
			ApiResult result = new ApiResult<>(1112);
			manager.dispatch(callback, result);
		}
	}
}
