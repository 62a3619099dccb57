/*
 * Creates request objects for two consume POST endpoints, order generation and voucher, both typed
 * on KSConsumeEntity. The private constructor leaves the static factories as the only way to get
 * an instance.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSConsumeEntity;

public final class ConsumeOrderApi extends BaseApi<KSConsumeEntity, KSConsumeEntity> {

	private ConsumeOrderApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}

	@Override
	protected Class<KSConsumeEntity> getType() {
		return KSConsumeEntity.class;
	}

	public static ConsumeOrderApi generateOrder(CommonParams commonParams) {
		final ConsumeOrderApi api = new ConsumeOrderApi(commonParams, "POST:https://pay.example/ws/consume/generateOrder");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	/**
	 * Same setup as generateOrder, with only the path after the consume prefix changed, so both
	 * instances share getType and the entity type.
	 */
	public static ConsumeOrderApi voucher(CommonParams commonParams) {
		final ConsumeOrderApi api = new ConsumeOrderApi(commonParams, "POST:https://pay.example/ws/consume/voucher");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

}
