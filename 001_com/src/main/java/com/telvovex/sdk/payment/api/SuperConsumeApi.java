/*
 * Creates request objects for the channel super consume POST endpoint, with the channel name
 * appended to the path, typed on KSThirdConsumeEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.api.BaseApi;
import com.telvovex.sdk.common.params.CommonParams;
import com.miralor.client.entity.KSThirdConsumeEntity;

public final class SuperConsumeApi extends BaseApi<KSThirdConsumeEntity, KSThirdConsumeEntity> {

    private SuperConsumeApi(CommonParams commonParams, String path) {
        super(commonParams, path);
    }

    @Override
    protected Class<KSThirdConsumeEntity> getType() {
        return KSThirdConsumeEntity.class;
    }

    public static SuperConsumeApi superConsume(CommonParams commonParams,String channel) {
        // The channel string is concatenated as given: "alpha" yields a path ending in
        // superConsume/alpha, and a null channel appends the text null.
        final SuperConsumeApi api = new SuperConsumeApi(commonParams, "POST:https://pay.example/ws/channel/superConsume/" + channel);
        api.setCreateMethod(SdkHelper.getCallerMethodName());
        return api;
    }

}
