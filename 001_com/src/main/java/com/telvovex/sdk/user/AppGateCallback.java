/*
 * Gates on the app init result. Code 1005 goes on to checkAppGate with the stored user; any other
 * code ends the flow with a 1006 result sent through manager.dispatch.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

final class AppGateCallback implements ConfigCallback<KSAppEntity> {
	private ClientContext manager;
	private KSUserEntity user;
	private ConfigCallback callback;
	
	AppGateCallback(ClientContext manager, KSUserEntity user, ConfigCallback callback) {
		this.manager = manager;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public final void finish(ApiResult<KSAppEntity> initResult) {	
		if (initResult.getCode() == 1005) {
			manager.flow.checkAppGate(user, callback);
		} else {
			// Unlike AppCheckCallback, this path leaves manager.defaultCode untouched and does not
			// post through the handler.
			ApiResult result = new ApiResult<>(1006);
			manager.dispatch(callback, result);
		}
	}
}
