/*
 * Defines the recharge selection list request task, with its path fixed in the private constructor
 * and a single factory that tags each new task through SdkHelper.getCallerMethodName.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 获取充值列表请求
 */
public final class RechargeSelectRequest extends ApiTask<KSRechargeEntity, KSRechargeEntity> {

    /**
     * 构造器
     * @param service service
     */
    private RechargeSelectRequest(BaseService service) {
        super(service, "POST:https://pay.example/ws/recharge/selectorOrder");
    }

    /**
     * 创建新的请求对象
     * @param service service
     * @return 请求对象
     */
    public static RechargeSelectRequest buildRequestBody(BaseService service) {
        RechargeSelectRequest req = new RechargeSelectRequest(service);
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSRechargeEntity> getResultClass() {
        // Uses the recharge entity as the result class, the same one the recharge order task uses.
        return KSRechargeEntity.class;
    }
}
