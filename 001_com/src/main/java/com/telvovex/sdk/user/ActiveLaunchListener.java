/*
 * Handles the reply to the discovery request started by LaunchCheckCallback. If the first returned
 * activity has a non-empty URL, that activity is shown in a dialog and ActiveDialogCallback
 * resumes the chain. In every other case the callback is called at once with code 0, so a failure
 * is tracked but the chain goes on.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

import java.util.List;

final class ActiveLaunchListener implements ResponseCallback<KSAppActiveLaunchEntity> {
	private ClientContext manager;
	/**
	 * Package-visible so ActiveDialogCallback can reach it. In the launch flow it holds an
	 * ActiveLaunchStep.
	 */
	final ConfigCallback callback;
	
	ActiveLaunchListener(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ApiResponse<KSAppActiveLaunchEntity> response) {
		ErrorLogger.getInstance().track("ctx_act_dis_ok");
		List<KSAppActiveLaunchEntity> list = (response == null) ? null : response.getData();
		// Only the first entry is looked at. For example, with [entry without URL, entry with URL]
		// no dialog opens and code 0 is sent.
		if (list != null && list.size() > 0) {
			KSAppActiveLaunchEntity entity = list.get(0);
			if (entity != null && entity.getActUrl() != null && !"".equals(entity.getActUrl())) {
				DialogHelper.getInstance().show(manager.context, entity, new ActiveDialogCallback(this));
			} else {
				callback.finish(new ApiResult<KSAppActiveLaunchEntity>(0));
			}
		} else {
			callback.finish(new ApiResult<KSAppActiveLaunchEntity>(0));
		}
	}

	@Override
	public void onFailure(ApiResponse<KSAppActiveLaunchEntity> response) {
		ErrorLogger.getInstance().track("ctx_act_dis_fail");
		// A failed request is treated like an empty list, so the next step still runs.
		callback.finish(new ApiResult<KSAppActiveLaunchEntity>(0));
	}
}
