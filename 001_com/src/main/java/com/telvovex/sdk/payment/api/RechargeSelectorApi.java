/*
 * Creates request objects for two selector order POST endpoints, one under the recharge prefix and
 * one under channel. Both are typed on KSRechargeEntity, the same entity RechargeOrderApi uses.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSRechargeEntity;

public final class RechargeSelectorApi extends BaseApi<KSRechargeEntity, KSRechargeEntity> {

	private RechargeSelectorApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}


	@Override
	protected Class<KSRechargeEntity> getType() {
		return KSRechargeEntity.class;
	}

	/**
	 * Returns a new instance per call, with setCreateMethod given the caller name reported by
	 * SdkHelper.
	 */
	public static RechargeSelectorApi selectorOrder(CommonParams commonParams) {
		final RechargeSelectorApi api = new RechargeSelectorApi(commonParams, "POST:https://pay.example/ws/recharge/selectorOrder");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	/**
	 * Same setup as selectorOrder, except that the prefix is channel instead of recharge.
	 */
	public static RechargeSelectorApi channelSelectorOrder(CommonParams commonParams) {
		final RechargeSelectorApi api = new RechargeSelectorApi(commonParams, "POST:https://pay.example/ws/channel/selectorOrder");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

}
