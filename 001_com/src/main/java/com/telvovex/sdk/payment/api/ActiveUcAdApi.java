/*
 * Provides create as the only way to get a request object for the active uc ad POST endpoint,
 * typed on KSAppActiveUcAdEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppActiveUcAdEntity;

public final class ActiveUcAdApi extends BaseApi<KSAppActiveUcAdEntity, KSAppActiveUcAdEntity> {

	private ActiveUcAdApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}

	public static ActiveUcAdApi create(CommonParams commonParams) {
		final ActiveUcAdApi api = new ActiveUcAdApi(commonParams, "POST:https://pay.example/ws/active/uc/ad");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		// Alone among the factories here, it also calls disableEncrypt and disableSignCheck on the
		// instance before returning it.
		api.disableEncrypt();
		api.disableSignCheck();
		return api;
	}

}
