package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class UserInfoCallback implements ConfigCallback<KSUserEntity> {
	final ClientContext manager;
	final ConfigCallback callback;
	
	UserInfoCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void finish(ApiResult<KSUserEntity> result) {
		// A nonzero code ends the chain here: the result step posts it to the callback.
		if (result.getCode() == 0) {
			// Passes itself so the result step can reach both manager and callback.
			manager.fetchUserInfo(result.getData(), new UserInfoResultCallback(this));
		} else {
			new UserInfoResultCallback(this).finish(result);
		}
	}
}
