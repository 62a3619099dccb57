/*
 * Sits after the request token check of a phone-registration query, sending code 0 on to
 * LoginFlow.checkPhone and turning any other code into 1103.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSUserEntity;

 /**
  * Passes code 0 on to the check whether the user's telephone is registered.
  */
 final class PhoneCheckTokenCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private KSUserEntity user;
	private ConfigCallback callback;
	
	PhoneCheckTokenCallback(ClientContext manager, KSUserEntity user, ConfigCallback callback) {
		this.manager = manager;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public final void finish(ApiResult<KSUserEntity> tokenResult) {
		if (tokenResult.getCode() == 0) {
			manager.flow.checkPhone(user, callback);
		} else {
			// The failure goes straight to the callback and skips the manager's notifiers. With a
			// null callback nothing is reported.
			if (callback != null) {
				// Every failing token code becomes 1103 with no data, and the callback is called
				// on the current thread rather than posted.
				ApiResult<NoxConfigEntity> result = new ApiResult<NoxConfigEntity>(1103);
				callback.finish(result);
			}
		}	
	}
}
