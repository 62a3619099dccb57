/*
 * Scans the launch-task response for the first entry at position "2" with a non-empty URL and
 * opens it, letting PositionTwoDialogCallback resume the chain. Otherwise the callback, which is
 * ActiveLaunchFinisher in the launch flow, gets a result carrying the response's own code rather
 * than 0.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

import java.util.List;

/**
 * Shows the first activity at position "2" that has a URL; otherwise finishes with the response code.
 */
final class PositionTwoListener implements ResponseCallback<KSAppActiveLaunchEntity> {
	private ClientContext manager;
	final ConfigCallback callback;
	
	PositionTwoListener(ClientContext manager, ConfigCallback callback) {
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
				// Entries at other positions, or at position "2" with an empty URL, are skipped.
				// Only the first match opens.
				if ("2".equals(entity.getPosition())) {
					if (entity.getActUrl() != null && !"".equals(entity.getActUrl())) {
						DialogHelper.getInstance().show(manager.context, entity, new PositionTwoDialogCallback(this));
						noDialogShown = false;
						break;
					}
				}
			}
		}
		
		if (noDialogShown) {
			// The NoxConfigEntity type argument only fixes the generic parameter: the result has
			// no data, just the response code.
			ApiResult<NoxConfigEntity> result = new ApiResult<NoxConfigEntity>(response.getCode());
			callback.finish(result);
		}
	}
	
	@Override
	public void onFailure(ApiResponse<KSAppActiveLaunchEntity> response) {
		// A failed request also reports the response's own code, unlike PositionOneListener, which
		// always reports 0.
		ApiResult<NoxConfigEntity> result = new ApiResult<NoxConfigEntity>(response.getCode());
		callback.finish(result);
	}
}
