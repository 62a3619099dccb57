package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class SubmitBindTelThread extends Thread {
	private BindTelephoneCallback owner;
	private KSUserEntity u;

	SubmitBindTelThread(BindTelephoneCallback owner, KSUserEntity u) {
		this.owner = owner;
		this.u = u;
	}

	@Override
	public final void run() {
		Logger.debug("dbhelper",
				new StringBuilder("submitBindTel update user,result:")
						.append(this.owner.service.userStore.update(this.u))
						.toString());
	}
}
