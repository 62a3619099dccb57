/*
 * Runs the local password update after a confirmed recovery, then dispatches code 0 with the
 * server's reply entity to the caller's callback. The caller therefore hears of success only after
 * the store call returns.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class UpdatePasswordThread extends Thread {
	private FindPasswordCallback owner;
	private KSUserEntity user;
	/**
	 * The entity from the server reply, returned to the caller; it is not the one written to the
	 * store.
	 */
	private KSUserEntity modifiedEntity;

	UpdatePasswordThread(FindPasswordCallback owner, KSUserEntity user,
			KSUserEntity modifiedEntity) {
		this.owner = owner;
		this.user = user;
		this.modifiedEntity = modifiedEntity;
	}

	@Override
	public final void run() {
		this.owner.service.userStore.updatePassword(this.user);
		ApiResult result = new ApiResult(0);
		result.setData(this.modifiedEntity);
		this.owner.service.dispatch(owner.callback, result);
		Logger.debug("dbhelper", "findpassword update user");
	}
}
