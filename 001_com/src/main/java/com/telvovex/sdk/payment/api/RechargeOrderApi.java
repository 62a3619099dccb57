/*
 * Creates request objects for the recharge order and visitor order POST endpoints, both typed on
 * KSRechargeEntity. There are two private constructors: one fixes the generateOrder path, and the
 * other takes any path.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSRechargeEntity;

public final class RechargeOrderApi extends BaseApi<KSRechargeEntity, KSRechargeEntity> {

    /**
     * Used only by generateOrder, so changing this path changes that factory's endpoint.
     */
    private RechargeOrderApi(CommonParams commonParams) {
        super(commonParams, "POST:https://pay.example/ws/recharge/generateOrder");
    }

    private RechargeOrderApi(CommonParams commonParams, String path) {
        super(commonParams, path);
    }

    @Override
    protected Class<KSRechargeEntity> getType() {
        return KSRechargeEntity.class;
    }

    public static RechargeOrderApi generateOrder(CommonParams commonParams) {
        final RechargeOrderApi api = new RechargeOrderApi(commonParams);
        api.setCreateMethod(SdkHelper.getCallerMethodName());
        return api;
    }

    /**
     * Goes through the path-taking constructor, since its endpoint differs from the one hard-coded
     * above.
     */
    public static RechargeOrderApi generateVisitorOrder(CommonParams commonParams) {
        final RechargeOrderApi api = new RechargeOrderApi(commonParams, "POST:https://pay.example/ws/recharge/generateVisitorOrder");
        api.setCreateMethod(SdkHelper.getCallerMethodName());
        return api;
    }

}
