/*
 * Creates request objects for two voucher list POST endpoints, one under the active prefix and one
 * under consume, both typed on KSAppActiveVoucherUserEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

public final class VoucherApi extends BaseApi<KSAppActiveVoucherUserEntity, KSAppActiveVoucherUserEntity> {
	
	private VoucherApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}

	@Override
	protected Class<KSAppActiveVoucherUserEntity> getType() {
		return KSAppActiveVoucherUserEntity.class;
	}

	/**
	 * Each call constructs a fresh instance, then records the name from
	 * SdkHelper.getCallerMethodName.
	 */
	public static VoucherApi myVoucherList(CommonParams commonParams) {
		final VoucherApi api = new VoucherApi(commonParams, "POST:https://pay.example/ws/active/voucher/mylist");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	/**
	 * Differs from myVoucherList in both prefix and final segment: consume voucher list instead of
	 * active voucher mylist.
	 */
	public static VoucherApi voucherList(CommonParams commonParams) {
		final VoucherApi api = new VoucherApi(commonParams, "POST:https://pay.example/ws/consume/voucher/list");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}
}
