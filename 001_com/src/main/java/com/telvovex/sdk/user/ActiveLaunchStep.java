/*
 * Second stage of the post-login activity flow. Once the discovery dialog, if any, has closed, it
 * sends a launch-task request. PositionTwoListener examines the reply, and ActiveLaunchFinisher is
 * the end point.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.task.ActiveLaunchTask;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

final class ActiveLaunchStep implements ConfigCallback<KSAppActiveLaunchEntity> {
	/**
	 * Kept so ActiveLaunchFinisher can reach the context, the login callback and the original
	 * result.
	 */
	final LaunchCheckCallback previousStep;
	final ApiResult result;
	
	ActiveLaunchStep(LaunchCheckCallback previousStep, ApiResult result) {
		this.previousStep = previousStep;
		this.result = result;
	}

	@Override
	public final void finish(ApiResult<KSAppActiveLaunchEntity> dialogResult) {
		ClientContext manager = previousStep.manager;
		ActiveLaunchFinisher finisher = new ActiveLaunchFinisher(this);
		ActiveLaunchTask task = ActiveLaunchTask.createLaunchTask(manager);
		// The request runs on the ApiTask thread pool with an empty payload.
		task.setCallback(new PositionTwoListener(manager, finisher));
		ApiRequest params = new ApiRequest();
		params.setData(null);
		task.executeOnExecutor(ApiTask.getThreadPool(), new ApiRequest[]{params});
	}
}
