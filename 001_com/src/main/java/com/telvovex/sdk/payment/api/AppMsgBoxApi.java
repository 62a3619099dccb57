/*
 * Creates request objects for the message box list and read POST endpoints. Both factories share
 * one private constructor and differ only in the method-plus-URL string passed to BaseApi.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSAppMsgEntity;

public final class AppMsgBoxApi extends BaseApi<KSAppMsgEntity, KSAppMsgEntity> {

	private AppMsgBoxApi(CommonParams commonParams, String path) {
		super(commonParams, path);
	}
	
	/**
	 * Names KSAppMsgEntity as the concrete class for the second type argument, matching the
	 * generic declaration.
	 */
	@Override
	protected Class<KSAppMsgEntity> getType() {
		return KSAppMsgEntity.class;
	}

	public static AppMsgBoxApi listBox(CommonParams commonParams) {
		final AppMsgBoxApi api = new AppMsgBoxApi(commonParams, "POST:https://pay.example/ws/active/msg/box/list");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}

	public static AppMsgBoxApi readBox(CommonParams commonParams) {
		final AppMsgBoxApi api = new AppMsgBoxApi(commonParams, "POST:https://pay.example/ws/active/msg/box/read");
		api.setCreateMethod(SdkHelper.getCallerMethodName());
		return api;
	}
}
