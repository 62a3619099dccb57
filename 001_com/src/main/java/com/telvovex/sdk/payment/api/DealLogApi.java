/*
 * Produces request objects for the account deal info POST endpoint, typed on KSDealLogEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSDealLogEntity;

public final class DealLogApi extends BaseApi<KSDealLogEntity, KSDealLogEntity> {

	/**
	 * The endpoint is fixed in the constructor rather than passed in, so every instance of this
	 * class targets the same deal info path.
	 */
	private DealLogApi(CommonParams commonParams) {
		super(commonParams, "POST:https://pay.example/ws/account/dealInfo");
	}

	@Override
	protected Class<KSDealLogEntity> getType() {
		return KSDealLogEntity.class;
	}

	public static DealLogApi dealInfo(CommonParams commonParams) {
		final DealLogApi api = new DealLogApi(commonParams);
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

}
