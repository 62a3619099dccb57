/*
 * Scans an activity-list response for the first entry at position "1" with a non-empty URL. It
 * opens that entry in a dialog and leaves the rest to PositionOneDialogCallback. When there is no
 * such entry, the response is null or the request failed, the callback gets code 0 at once, so the
 * chain does not stop.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

import java.util.List;

/**
 * Shows the first activity at position "1" that has a URL; otherwise finishes with code 0.
 */
final class PositionOneListener implements ResponseCallback<KSAppActiveLaunchEntity> {
	private ClientContext manager;
	final ConfigCallback callback;
	
	PositionOneListener(ClientContext manager, ConfigCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ApiResponse<KSAppActiveLaunchEntity> response) {
		// Stays true unless a dialog opens, and decides whether this method must call the callback
		// itself.
		boolean noDialogShown = true;
		List<KSAppActiveLaunchEntity> list = (response == null) ? null : response.getData();
		if (list != null) {
			for (KSAppActiveLaunchEntity entity : list) {
				// Entries at other positions, or at position "1" with an empty URL, are skipped.
				// For example, with [position 1 without URL, position 1 with URL] the second entry
				// opens.
				if ("1".equals(entity.getPosition())) {
					if (entity.getActUrl() != null && !"".equals(entity.getActUrl())) {
						DialogHelper.getInstance().show(manager.context, entity, new PositionOneDialogCallback(this));
						noDialogShown = false;
						// At most one dialog is shown per response.
						break;
					}
				}
			}
		}
		
		if (noDialogShown) {
			callback.finish(new ApiResult<KSAppActiveLaunchEntity>(0));
		}
	}

	@Override
	public void onFailure(ApiResponse<KSAppActiveLaunchEntity> response) {
		callback.finish(new ApiResult<KSAppActiveLaunchEntity>(0));
	}
	
}
