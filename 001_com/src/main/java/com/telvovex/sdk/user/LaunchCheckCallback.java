/*
 * Entry point of the post-login activity chain. For any code other than 1111, it tracks the event
 * and starts a discovery request. ActiveLaunchListener examines the reply, and ActiveLaunchStep,
 * holding the login result, is the next step. Code 1111 skips every dialog.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.user.task.ActiveLaunchTask;
import com.miralor.client.entity.KSUserEntity;

/**
 * Unless the result code is 1111, runs the activity dialog steps before
 * passing the result on.
 */
final class LaunchCheckCallback implements ConfigCallback<KSUserEntity> {
	/**
	 * Both fields are read later through ActiveLaunchStep.previousStep by ActiveLaunchStep and
	 * ActiveLaunchFinisher.
	 */
	final ClientContext manager;
	final ConfigCallback callback;
	
	LaunchCheckCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void finish(ApiResult<KSUserEntity> loginResult) {
		if (loginResult.getCode() != 1111) {
			ActiveLaunchStep step = new ActiveLaunchStep(this, loginResult);
			ErrorLogger.getInstance().track("ctx_act_dis");
			// The discovery request runs on the ApiTask thread pool with an empty payload.
			ActiveLaunchTask task = ActiveLaunchTask.createDiscoveryTask(manager);
			task.setCallback(new ActiveLaunchListener(manager, step));
			ApiRequest params = new ApiRequest();
			params.setData(null);
			task.executeOnExecutor(ApiTask.getThreadPool(), new ApiRequest[]{params});
		} else {
				// With a null callback the 1111 path does nothing at all.
				if (callback != null) {
					callback.finish(loginResult);
				}
		}
	}
}
