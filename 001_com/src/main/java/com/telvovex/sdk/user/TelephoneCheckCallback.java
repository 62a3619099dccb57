/*
 * Checks a successful login for a bound telephone number. If one is present,
 * manager.finishTelephoneCheck completes the flow; if not, a bind request is posted to the
 * handler. A failed login skips the check and forwards its own code through manager.dispatch.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * Asks the user to bind a telephone number when the account has none.
 */
final class TelephoneCheckCallback implements ConfigCallback<KSUserEntity> {
	private ClientContext manager;
	private ConfigCallback callback;
	/**
	 * Text for the bind prompt, supplied by the caller and used only when no number is found.
	 */
	private String alertText;
	
	 TelephoneCheckCallback(ClientContext manager, ConfigCallback callback, String alertText) {
		this.manager = manager;
		this.callback = callback;
		this.alertText = alertText;
	}

	@Override
	public final void finish(ApiResult<KSUserEntity> loginResult) {
		if (loginResult.getCode() == 0) {
			KSUserEntity user = loginResult.getData();
			// Both null and empty strings count as no telephone number.
			if (user.getTelephone() != null && !"".equals(user.getTelephone())) {
				manager.finishTelephoneCheck(callback);
			} else {
				// Posted as message 206 with the alert text under "bindAlertText".
				PendingResult pending = new PendingResult(null, callback);
				pending.addExtra("bindAlertText", alertText);
				manager.handler.obtainMessage(206, pending).sendToTarget();
			}
		} else {
			// Only the code is kept; the failed result's data is not passed on.
			ApiResult result = new ApiResult<>(loginResult.getCode());
			manager.dispatch(callback, result);
		}
	}
}
