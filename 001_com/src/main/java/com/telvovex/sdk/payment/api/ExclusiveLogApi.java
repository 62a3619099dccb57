/*
 * Provides dealLog as the only way to get a request object for the exclusive app deal log POST
 * endpoint, typed on KSAppUserExclusiveLogEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

public final class ExclusiveLogApi extends BaseApi<KSAppUserExclusiveLogEntity, KSAppUserExclusiveLogEntity> {
	
	private ExclusiveLogApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}
	
	@Override
	protected Class<KSAppUserExclusiveLogEntity> getType() {
		return KSAppUserExclusiveLogEntity.class;
	}

	/**
	 * Builds a new instance per call and passes it the name from SdkHelper.getCallerMethodName
	 * before returning it.
	 */
	public static ExclusiveLogApi dealLog(CommonParams commonParams) {
		final ExclusiveLogApi api = new ExclusiveLogApi(commonParams, "POST:https://pay.example/ws/exclusive/app/dealLog");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}
	
}
