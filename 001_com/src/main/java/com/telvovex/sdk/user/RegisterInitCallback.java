/*
 * First step of registration after app init: code 1005 from init moves on to the token check, and
 * any other code ends the registration with an error result.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * Waits for the init of a registration, then goes on to the request token check.
 */
final class RegisterInitCallback implements ConfigCallback<KSAppEntity> {
	private ClientContext manager;
	private KSUserEntity user;
	private ConfigCallback callback;
	
	RegisterInitCallback(ClientContext manager, KSUserEntity user, ConfigCallback callback) {
		this.manager = manager;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public final void finish(ApiResult<KSAppEntity> initResult) {	
		// Only 1005 continues. Any other code sets manager.defaultCode to 1006, then reports
		// manager.defaultCode.
		if (initResult.getCode() == 1005) {
			// checkRegisterToken passes RegisterTokenCallback to the token check.
			manager.flow.checkRegisterToken(user, callback);
		} else {
			// Must come before manager.defaultCode is read below.
			manager.defaultCode = 1006;
			
			// 1006 stays in manager.defaultCode after this, for anything that later reads it.
			ApiResult result = new ApiResult<>(manager.defaultCode);
			manager.dispatch(callback, result);
		}
	}
}
