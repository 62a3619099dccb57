/*
 * Relays a login reply to UserManager: success goes to onLoginResponse and failure to
 * notifyLoginFailure, both with the caller's callback. It behaves the same as ForwardCallback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class LoginForwardCallback implements ResponseCallback<KSUserEntity> {
	private UserManager service;
	private ConfigCallback callback;

	LoginForwardCallback(UserManager manager, ConfigCallback callback) {
		this.service = manager;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(ApiResponse<KSUserEntity> response) {
		this.service.onLoginResponse(response, this.callback);
	}

	@Override
	public final void onFailure(ApiResponse<KSUserEntity> response) {
		this.service.notifyLoginFailure(response, this.callback);
	}
}
