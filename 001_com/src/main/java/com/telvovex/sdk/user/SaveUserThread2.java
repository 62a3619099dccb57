package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class SaveUserThread2 extends Thread {
	private RegisterUsernameCallback parent;
	private KSUserEntity entity;

	SaveUserThread2(RegisterUsernameCallback parent, KSUserEntity u) {
		this.parent = parent;
		this.entity = u;
	}

	@Override
	public final void run() {
		try {
			this.parent.service.userStore.saveUser(this.entity);
		} catch (Exception ex) {
			Logger.error("user_db", ex.toString());
		}
	}
}
