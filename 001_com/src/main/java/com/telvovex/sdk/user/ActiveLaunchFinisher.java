/*
 * Last link of the post-login activity chain. After the position "2" step, it hands the login
 * result kept in ActiveLaunchStep to the step's callback and to the context's login callback, then
 * shows the loading view.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

/**
 * Delivers the original result to the callbacks once the activity dialogs are done.
 */
final class ActiveLaunchFinisher implements ConfigCallback<KSAppActiveLaunchEntity> {
	private ActiveLaunchStep step;
	
	ActiveLaunchFinisher(ActiveLaunchStep step) {
		this.step = step;
	}

	@Override
	public final void finish(ApiResult<KSAppActiveLaunchEntity> dialogResult) {
		// Both receivers get step.result, which is the original login result, not the dialog
		// outcome. Each receiver is skipped when null.
		if (step.previousStep.callback != null) {
			step.previousStep.callback.finish(step.result);
		}
		if (step.previousStep.manager.loginCallback != null) {
			step.previousStep.manager.loginCallback.finish(step.result);
		}
		
		DialogHelper.setLoadingVisible(step.previousStep.manager.context, true);
	}
}
