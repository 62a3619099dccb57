/*
 * Handles the reply to a guest-registration request by dispatching an ApiResult with the response
 * code to the caller. Data is attached only when the reply holds an entity. Stats entry "63" is
 * recorded on every path, with "1" for success and "2" for failure.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

final class GuestRegisterCallback implements ResponseCallback<KSUserEntity> {
	private UserManager service;
	private ConfigCallback callback;

	GuestRegisterCallback(UserManager service, ConfigCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(ApiResponse<KSUserEntity> response) {
		List userEntities = response.getData();
		ApiResult result;
		// Null or empty data counts as failure even though the request itself succeeded; that
		// result carries the code but no data.
		if ((userEntities != null) && (userEntities.size() > 0)) {
			ErrorLogger.getInstance().track("uagt_newguest_ok");
			result = new ApiResult(response.getCode());
			// Only the first entity of the list is passed on.
			result.setData(userEntities.get(0));
			this.service.dispatch(this.callback, result);
			this.service.stats.record("63", null, "1");
		} else {
			ErrorLogger.getInstance().track("uagt_newguest_fail");
			result = new ApiResult(response.getCode());
			this.service.dispatch(this.callback, result);
			this.service.stats.record("63", null, "2");
		}
	}

	@Override
	public final void onFailure(ApiResponse<KSUserEntity> response) {
		ErrorLogger.getInstance().track("uagt_newguest_fail");
		// On code 100203 the context user's request token is set to null before the failure is
		// reported.
		if (response.getCode() == 100203) {
			this.service.clientContext.getUser().setRequestToken(null);
		}
		ApiResult result = new ApiResult(response.getCode());
		this.service.dispatch(this.callback, result);
		this.service.stats.record("63", null, "2");
	}
}
