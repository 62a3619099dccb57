/*
 * Relays the outcome of the activity dialog opened by ActiveLaunchListener to that listener's
 * callback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

final class ActiveDialogCallback implements ConfigCallback<KSAppActiveLaunchEntity> {
	private ActiveLaunchListener listener;
	
	ActiveDialogCallback(ActiveLaunchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void finish(ApiResult<KSAppActiveLaunchEntity> dialogResult) {
		// The dialog result is passed on unchanged, so the next step gets the dialog's own code
		// and data.
		listener.callback.finish(dialogResult);
	}
}
