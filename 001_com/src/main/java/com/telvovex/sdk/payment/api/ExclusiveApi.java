/*
 * Creates request objects for the exclusive current game and list POST endpoints. Both are
 * declared with KSUserEntity as the first type argument and KSAppUserExclusiveEntity as the
 * second.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSUserEntity;

public final class ExclusiveApi extends BaseApi<KSUserEntity, KSAppUserExclusiveEntity> {

	private ExclusiveApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}
	
	/**
	 * Returns the class of the second type argument, which both factories below share.
	 */
	@Override
	protected Class<KSAppUserExclusiveEntity> getType() {
		return KSAppUserExclusiveEntity.class;
	}

	public static ExclusiveApi currentGame(CommonParams commonParams) {
		final ExclusiveApi api = new ExclusiveApi(commonParams, "POST:https://pay.example/ws/exclusive/currentGame");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	/**
	 * Differs from currentGame only in the path suffix.
	 */
	public static ExclusiveApi exclusiveList(CommonParams commonParams) {
		final ExclusiveApi api = new ExclusiveApi(commonParams, "POST:https://pay.example/ws/exclusive/list");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}
	
}
