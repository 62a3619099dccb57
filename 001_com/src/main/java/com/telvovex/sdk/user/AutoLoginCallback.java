/*
 * Runs the auto-login flow when the token step returns code 0. Any other code is tracked and ends
 * the request with code 1131 through manager.dispatch.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	
	AutoLoginCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;	
	}

	@Override
	public void finish(ApiResult<KSUserEntity> tokenResult) {
		if (tokenResult.getCode() == 0) {
			manager.flow.autoLogin(callback);
		} else {
			ErrorLogger.getInstance().track("ctx_fail_auto_login");
			// The token step's own code is replaced, so the caller only ever sees 1131 on this
			// path.
			ApiResult result = new ApiResult<>(1131);
			
			manager.dispatch(callback, result);
		}	
	}
	
}
