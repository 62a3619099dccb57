/*
 * Handles the profile reply. On success, the first returned user's profile fields are copied into
 * the session user and a result carrying the reply entity is dispatched; otherwise an error code
 * is dispatched. Each path also logs an ok or fail mark.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * Takes the profile that UserManager.fetchProfile asked for into the current user and reports it;
 * an empty reply reports 1131.
 */
final class FetchProfileCallback implements ResponseCallback<KSUserEntity> {
	private UserManager service;
	private ConfigCallback callback;

	FetchProfileCallback(UserManager service, ConfigCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(ApiResponse<KSUserEntity> response) {
		List<KSUserEntity> userEntityList = response.getData();
		ApiResult result;
		// Only the first entry is read, and a null or empty list takes the 1131 path.
		if ((userEntityList != null) && (userEntityList.size() > 0)) {
			KSUserEntity responseUserEntity = userEntityList.get(0);
			KSUserEntity contextUserEntity = this.service.clientContext.getUser();
			// The reply entity takes the session's access token and uid, so the caller's data
			// keeps the session identity.
			responseUserEntity.setAccessToken(contextUserEntity
					.getAccessToken());
			responseUserEntity.setUid(contextUserEntity.getUid());

			// Seven profile fields go into the session user, and a non-null user type here makes
			// isProfileLoaded true.
			contextUserEntity.setLoginName(responseUserEntity.getLoginName());
			contextUserEntity.setUserName(responseUserEntity.getUserName());
			contextUserEntity.setTelephone(responseUserEntity.getTelephone());
			contextUserEntity.setEmail(responseUserEntity.getEmail());
			contextUserEntity.setBirthday(responseUserEntity.getBirthday());
			contextUserEntity.setGender(responseUserEntity.getGender());
			contextUserEntity.setUserType(responseUserEntity.getUserType());

			result = new ApiResult(0);
			result.setData(responseUserEntity);
			this.service.dispatch(this.callback, result);

			ErrorLogger.getInstance().track("uagt_userprofile_ok");
		} else {
			result = new ApiResult(1131);
			this.service.dispatch(this.callback, result);
			ErrorLogger.getInstance().track("uagt_userprofile_fail");
		}
	}

	@Override
	public final void onFailure(ApiResponse<KSUserEntity> response) {
		// The server's code is passed on as it is, with no data.
		ApiResult result = new ApiResult(response.getCode());
		this.service.dispatch(this.callback, result);
		ErrorLogger.getInstance().track("uagt_userprofile_fail");
	}
}
