/*
 * Provides consumeRebate as the sole factory for a request object aimed at the active consume
 * rebate POST endpoint, typed on KSAppActiveConsumeRebateEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

/**
 * getType is not overridden here, so this class relies on BaseApi's own implementation.
 */
public final class ConsumeRebateApi extends BaseApi<KSAppActiveConsumeRebateEntity, KSAppActiveConsumeRebateEntity> {
	
	
	private ConsumeRebateApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}
	
	public static ConsumeRebateApi consumeRebate(CommonParams commonParams) {
		final ConsumeRebateApi api = new ConsumeRebateApi(commonParams, "POST:https://pay.example/ws/active/consume/rebate");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

}
