/*
 * Second step of registration: after the request token check, it either registers the user or
 * reports failure through dispatch.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * Code 0 moves on to the registration of the user. Any other code is replaced by 1103
 * before it is reported.
 */
final class RegisterTokenCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private KSUserEntity user;
	private ConfigCallback callback;
	
	RegisterTokenCallback(ClientContext manager, KSUserEntity user, ConfigCallback callback) {
		this.manager = manager;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public void finish(ApiResult<KSUserEntity> tokenResult) {
		if (tokenResult.getCode() == 0) {
			// register picks the phone route when a telephone is given, and the user name route
			// otherwise.
			manager.flow.register(user, callback);
		} else {
			// The token code itself is not kept.
			ApiResult result = new ApiResult<>(1103);
			manager.dispatch(callback, result);
		}
	}
}
