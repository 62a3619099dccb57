/*
 * Builds, on its own thread, the list of stored accounts, listing each display name only once, and
 * posts the outcome to the manager's handler as message 111. The outcome is a PendingResult bound
 * to the caller's callback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.store.UserState;
import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class DedupUserListThread extends Thread {
	private UserManager service;
	private ConfigCallback callback;

	DedupUserListThread(UserManager service, ConfigCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void run() {
		PendingResult result = new PendingResult(this.callback);
		try {
			List<UserState> userList = this.service.userStore.getUsers();
			List<KSUserEntity> userEntityList = new ArrayList<KSUserEntity>();
			// Used as a set: only the keys are read, and every value is an empty string.
			HashMap<String, String> shownNames = new HashMap<String, String>();

			// Each account is listed once, under its telephone, else e-mail, else user name.
			Iterator<UserState> iterator = userList.iterator();
			while (iterator.hasNext()) {
				UserState userState = iterator.next();
				KSUserEntity userEntity = userState.getEntity();
				String shownName;
				if ((userEntity.getTelephone() != null)
						&& (!"".equals(userEntity.getTelephone())))
					shownName = userEntity.getTelephone();
				else if ((userEntity.getEmail() != null)
						&& (!"".equals(userEntity.getEmail()))) {
					shownName = userEntity.getEmail();
				} else {
					// Null when the user name is null; HashMap allows one null key, so all such
					// entries collapse into one.
					shownName = userEntity.getUserName();
				}

				// The first occurrence in store order wins; for example, two states with telephone
				// "123" yield one entry, the earlier one.
				if (!shownNames.containsKey(shownName)) {
					shownNames.put(shownName, "");
					// Overwrites the entity's user name with the chosen display name, so the
					// caller reads that label from getUserName.
					userEntity.setUserName(shownName);
					userEntityList.add(userEntity);
				}
			}
			result.setCode(0);
			result.setData(userEntityList);
			ErrorLogger.getInstance().track("uagt_qlul_ok");
		} catch (Exception e) {
			// Any exception while reading or walking the list gives code 1008 with no data.
			result.setCode(1008);
		}
		// Sent on both paths, so the callback is answered even after an exception.
		this.service.handler.obtainMessage(111, result).sendToTarget();
	}
}
