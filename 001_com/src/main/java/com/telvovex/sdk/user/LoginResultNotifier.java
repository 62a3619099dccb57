/*
 * Forwards a login result to the handler as message 106. The message carries the result's code and
 * data and the caller's callback, so delivery happens on the handler's thread.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

 final class LoginResultNotifier implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	
	LoginResultNotifier(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void finish(ApiResult<KSUserEntity> result) {
		// The code and data are copied out of the ApiResult rather than the object itself being
		// passed.
		PendingResult pending = new PendingResult(result.getCode(), result.getData(), callback);
		manager.handler.obtainMessage(106, pending).sendToTarget();
	}
}
