/*
 * Ends an activity dialog sequence. It posts message 207 to the context's handler and then hides
 * the loading view. The incoming dialog result plays no part in either step.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

final class ActiveLaunchDoneCallback implements ConfigCallback<KSAppActiveLaunchEntity> {
	private ClientContext manager;
	private ConfigCallback callback;

	ActiveLaunchDoneCallback(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;	
	}

	@Override
	public void finish(ApiResult<KSAppActiveLaunchEntity> dialogResult) {
		// The posted PendingResult has no code. Its result is built by manager.buildResult from
		// the stored callback.
		manager.handler.obtainMessage(207,
				new PendingResult(null, manager.buildResult(callback)))
			.sendToTarget();
		// Loading is switched off here, while ActiveLaunchFinisher switches it on.
		DialogHelper.setLoadingVisible(manager.getContext(), false);
	}
}
