/*
 * Runs after the auto-login success message is acknowledged. It hands the result to the activity
 * as host data first, and only then finishes the activity through the controller.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginSuccessAction implements OnActionListener {

	private ApiResult<KSUserEntity> result;
	private AutoLoginTask task;

	AutoLoginSuccessAction(AutoLoginTask task, ApiResult<KSUserEntity> result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void onAction() {
		task.controller.activity.setHostData(result);
		task.controller.close();
	}
}
