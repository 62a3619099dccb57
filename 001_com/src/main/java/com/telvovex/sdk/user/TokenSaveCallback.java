/*
 * Stores a refreshed request token and its expiry in the session, saves the session and reports
 * code 0. A failed refresh reports 1103 and leaves the session unchanged.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

final class TokenSaveCallback implements ConfigCallback<KSUserEntity> {
	private UserManagerHolder holder;
	
	TokenSaveCallback(UserManagerHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void finish(ApiResult<KSUserEntity> refreshResult) {
		if (refreshResult.getCode() == 0) {
			KSUserEntity user = refreshResult.getData();
			holder.manager.session.setRequestToken(user.getRequestToken());
			holder.manager.session.setRequestTokenExpires(user.getRequestTokenExpires());
			// The session is saved only after both setters, so the token and its expiry are
			// written together.
			holder.manager.saveSession(holder.manager.session);
			holder.manager.dispatch(holder.callback, new ApiResult<>(0));
		} else {
			// The refresh's own failure code is replaced by 1103.
			holder.manager.dispatch(holder.callback,
				new ApiResult<>(1103));
		}
	}
}
