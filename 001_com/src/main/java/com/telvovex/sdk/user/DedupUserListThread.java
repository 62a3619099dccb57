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
			List userList = this.service.userStore.getUsers();
			List userEntityList = new ArrayList();
			HashMap userStatusMap = new HashMap();

			// Each account is listed once, under its telephone, else e-mail, else user name.
			Iterator localIterator = userList.iterator();
			while (localIterator.hasNext()) {
				UserState userState = (UserState) localIterator.next();
				KSUserEntity userEntity = userState.getEntity();
				String userStatus;
				if ((userEntity.getTelephone() != null)
						&& (!"".equals(userEntity.getTelephone())))
					userStatus = userEntity.getTelephone();
				else if ((userEntity.getEmail() != null)
						&& (!"".equals(userEntity.getEmail()))) {
					userStatus = userEntity.getEmail();
				} else {
					userStatus = userEntity.getUserName();
				}

				if (!userStatusMap.containsKey(userStatus)) {
					userStatusMap.put(userStatus, "");
					userEntity.setUserName(userStatus);
					userEntityList.add(userEntity);
				}
			}
			result.setCode(0);
			result.setData(userEntityList);
			ErrorLogger.getInstance().track("uagt_qlul_ok");
		} catch (Exception localException) {
			result.setCode(1008);
		}
		this.service.handler.obtainMessage(111, result).sendToTarget();
	}
}
