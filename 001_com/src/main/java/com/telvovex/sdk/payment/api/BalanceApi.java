/*
 * Creates the request object for the account balance info POST endpoint. Its two generic arguments
 * differ: KSUserEntity comes first, and KSBalanceEntity second, which getType also returns.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

public final class BalanceApi extends BaseApi<KSUserEntity, KSBalanceEntity> {

    private BalanceApi(CommonParams commonParams, String path) {
        super(commonParams, path);
    }

    @Override
    protected Class<KSBalanceEntity> getType() {
        return KSBalanceEntity.class;
    }

    /**
     * Each call returns a new instance and passes the name reported by
     * SdkHelper.getCallerMethodName to setCreateMethod.
     */
    public static BalanceApi balanceInfo(CommonParams commonParams) {
        final BalanceApi api = new BalanceApi(commonParams, "POST:https://pay.example/ws/account/balanceInfo");
        api.setCreateMethod(SdkHelper.getCallerMethodName());
        return api;
    }

}
