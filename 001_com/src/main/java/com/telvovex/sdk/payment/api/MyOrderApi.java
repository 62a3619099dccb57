/*
 * Provides myOrder as the sole factory for a request object bound to the account my order POST
 * endpoint, typed on KSMyOrderEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSMyOrderEntity;

public final class MyOrderApi extends BaseApi<KSMyOrderEntity, KSMyOrderEntity> {

	private MyOrderApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}
	
	@Override
	protected Class<KSMyOrderEntity> getType() {
		return KSMyOrderEntity.class;
	}

	/**
	 * Every call returns a new instance, and setCreateMethod receives the name reported by
	 * SdkHelper.getCallerMethodName.
	 */
	public static MyOrderApi myOrder(CommonParams commonParams) {
		final MyOrderApi api = new MyOrderApi(commonParams, "POST:https://pay.example/ws/account/myOrder");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}
	
}
