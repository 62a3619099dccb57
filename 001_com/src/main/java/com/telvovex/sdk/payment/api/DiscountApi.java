/*
 * Creates request objects for three discount-related POST endpoints, two under the active prefix
 * and one under consume, all typed on KSAppActiveDiscountUserEntity. Each factory builds a fresh
 * instance through the shared private constructor, passing only a different path string. It then
 * records the name from SdkHelper.getCallerMethodName.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

public final class DiscountApi extends BaseApi<KSAppActiveDiscountUserEntity, KSAppActiveDiscountUserEntity> {

	private DiscountApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}

	@Override
	protected Class<KSAppActiveDiscountUserEntity> getType() {
		return KSAppActiveDiscountUserEntity.class;
	}
	
	public static DiscountApi showList(CommonParams commonParams) {
		final DiscountApi api = new DiscountApi(commonParams, "POST:https://pay.example/ws/active/discount/showlist");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	/**
	 * Unlike showList and discountHistory, this path sits under the consume prefix rather than
	 * active.
	 */
	public static DiscountApi discountList(CommonParams commonParams) {
		final DiscountApi api = new DiscountApi(commonParams, "POST:https://pay.example/ws/consume/discount/list");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	public static DiscountApi discountHistory(CommonParams commonParams) {
		final DiscountApi api = new DiscountApi(commonParams, "POST:https://pay.example/ws/active/discount/history");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

}
