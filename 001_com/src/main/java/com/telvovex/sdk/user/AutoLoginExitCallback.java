/*
 * Handles the auto-login result on exit. On success it sends code 0 with the current user. On
 * failure it saves a fresh session that keeps only the request token, then posts message 207.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginExitCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	
	AutoLoginExitCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;	
	}

	@Override
	public void finish(ApiResult<KSUserEntity> loginResult) {
		if (loginResult.getCode() == 0) {
			ErrorLogger.getInstance().track("exit_auto_login");
			ApiResult result = new ApiResult<>(0);
			result.setData(manager.getUser());
			manager.dispatch(callback, result);
		} else {
			KSUserEntity entity = new KSUserEntity();
			// Every session field except the request token is dropped from what gets saved.
			entity.setRequestToken(manager.session.getRequestToken());
			manager.saveSession(entity);
			
			// This line is the only difference from AutoLoginExitWithUserCallback: here the
			// callback is wrapped by manager.buildResult.
			manager.handler.obtainMessage(207,
					new com.telvovex.sdk.common.result.PendingResult(null, manager.buildResult(callback)))
				.sendToTarget();
		}
	}
}
