/*
 * Creates request objects for the uc message unread and read POST endpoints, both typed on
 * KSAppMsgUcEntity. The two factories share a private constructor and differ only in the last path
 * segment.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppMsgUcEntity;

public final class MsgUcApi extends BaseApi<KSAppMsgUcEntity, KSAppMsgUcEntity> {

	private MsgUcApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}

	@Override
	protected Class<KSAppMsgUcEntity> getType() {
		return KSAppMsgUcEntity.class;
	}

	public static MsgUcApi unreadCount(CommonParams commonParams) {
		final MsgUcApi api = new MsgUcApi(commonParams, "POST:https://pay.example/ws/active/msg/uc/unread");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}


	/**
	 * Same construction as unreadCount, aimed at the read path instead of unread.
	 */
	public static MsgUcApi markRead(CommonParams commonParams) {
		final MsgUcApi api = new MsgUcApi(commonParams, "POST:https://pay.example/ws/active/msg/uc/read");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

}
