/*
 * Fallback form of the login check. Code 0 goes on to checkLoginFallback; any other code is
 * tracked, stored as default code 1103 and dispatched.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

final class LoginCheckFallbackCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	
	LoginCheckFallbackCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;	
	}

	@Override
	public void finish(ApiResult<KSUserEntity> tokenResult) {
		if (tokenResult.getCode() == 0) {
			manager.flow.checkLoginFallback(callback);
		} else {
			ErrorLogger.getInstance().track("ctx_fail_login_check");
			// Unlike LoginCheckCallback, this path leaves the request token in place and keeps the
			// failure code on the context as defaultCode.
			manager.defaultCode = 1103;
			
			ApiResult result = new ApiResult<>(manager.defaultCode);
			manager.dispatch(callback, result);
		}	
	}
	
}
