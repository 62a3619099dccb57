/*
 * Defines the recharge order request task with two factories, regular and visitor, and
 * PaymentPresenter.recharge picks between them by type. One private constructor fixes the regular
 * order path, and the other takes any path; only the visitor factory uses the second one here.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 充值请求
 */
public final class RechargeRequest extends ApiTask<KSRechargeEntity, KSRechargeEntity> {

    /**
     * 构造器
     * @param service service
     */
    private RechargeRequest(BaseService service) {
        super(service, "POST:https://pay.example/ws/recharge/generateOrder");
    }

    /**
     * 构造器
     * @param service service
     * @param path 访问路径
     */
    private RechargeRequest(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 创建新的请求对象
     * @param service service
     * @return 请求对象
     */
    public static RechargeRequest buildRequestBody(BaseService service) {
        // The regular factory relies on the one-argument constructor for its path.
        RechargeRequest req = new RechargeRequest(service);
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    /**
     * 创建新的游客充值请求对象
     * @param service service
     * @return 请求对象
     */
    public static RechargeRequest createVisitor(BaseService service) {
        // The visitor factory passes its path explicitly; both factories tag the task through
        // SdkHelper.getCallerMethodName.
        RechargeRequest req = new RechargeRequest(service,
                "POST:https://pay.example/ws/recharge/generateVisitorOrder");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSRechargeEntity> getResultClass() {
        return KSRechargeEntity.class;
    }
}
