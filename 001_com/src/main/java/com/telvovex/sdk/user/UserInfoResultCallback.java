package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class UserInfoResultCallback implements ConfigCallback<KSUserEntity> {
	private UserInfoCallback parent;
	
	UserInfoResultCallback(UserInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void finish(ApiResult<KSUserEntity> result) {
		// Every code is posted as message 115, with the fetched data, so a failure reaches the
		// callback too.
		parent.manager.handler.obtainMessage(115,
			new PendingResult(result.getCode(), result.getData(), parent.callback)).sendToTarget();
	}
	
}
