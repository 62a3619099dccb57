/*
 * Writes one registered account to the parent's user store on its own thread.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * Saves the account registered by user name to the local table, off the main thread.
 */
final class SaveUsernameAccountThread extends Thread {
	private RegisterUsernameCallback parent;
	private KSUserEntity entity;

	SaveUsernameAccountThread(RegisterUsernameCallback parent, KSUserEntity user) {
		this.parent = parent;
		this.entity = user;
	}

	@Override
	public final void run() {
		try {
			this.parent.service.userStore.saveUser(this.entity);
		} catch (Exception ex) {
			// Any failure is only logged, and nothing is reported back to the parent or the
			// caller.
			Logger.error("user_db", ex.toString());
		}
	}
}
