/*
 * Writes the bound-telephone user into the local store off the calling thread and logs the store's
 * return value. Nothing is reported to the caller, since BindTelephoneCallback dispatches its own
 * result.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class SubmitBindTelThread extends Thread {
	private BindTelephoneCallback owner;
	private KSUserEntity user;

	SubmitBindTelThread(BindTelephoneCallback owner, KSUserEntity user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public final void run() {
		Logger.debug("dbhelper",
				new StringBuilder("submitBindTel update user,result:")
						.append(this.owner.service.userStore.update(this.user))
						.toString());
	}
}
