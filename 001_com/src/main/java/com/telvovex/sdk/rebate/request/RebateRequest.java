/*
 * A POST API task for the consume-rebate rules, whose request and result types are both
 * KSAppActiveConsumeRebateEntity; callers get one only through buildRequestBody.
 */
package com.telvovex.sdk.rebate.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

/**
 * 消费返利规则请求
 */
public final class RebateRequest extends ApiTask<KSAppActiveConsumeRebateEntity, KSAppActiveConsumeRebateEntity> {

    private RebateRequest(BaseService service) {
        super(service, "POST:https://pay.example/ws/active/consume/rebate");
    }

    public static RebateRequest buildRequestBody(BaseService service) {
        RebateRequest req = new RebateRequest(service);
        // Tags the request with the name of the method that called buildRequestBody, as
        // SdkHelper.getCallerMethodName reports it.
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSAppActiveConsumeRebateEntity> getResultClass() {
        // Tells ApiTask the type of the result.
        return KSAppActiveConsumeRebateEntity.class;
    }
}
