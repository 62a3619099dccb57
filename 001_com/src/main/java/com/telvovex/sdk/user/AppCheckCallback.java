/*
 * Moves on to the app-active check when the app init result has code 1005. Otherwise it records
 * 1006 as the context's default code and posts it to the callback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppEntity;

final class AppCheckCallback implements ConfigCallback<KSAppEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	
	AppCheckCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void finish(ApiResult<KSAppEntity> initResult) {
		// Any code other than 1005, including 0, takes the failure path.
		if (initResult.getCode() == 1005) {
			manager.flow.checkAppActive(callback);
		} else {
			manager.defaultCode = 1006;
			// Message 111 carries code 1006 and no data through the handler to the callback.
			manager.handler.obtainMessage(
				111, new PendingResult(manager.defaultCode, null, callback))
				.sendToTarget();
		}
	}
}
