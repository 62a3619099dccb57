/*
 * Defines the exclusive-account deal log request task, which BalancePresenter.queryExclusiveLog
 * sends with the caller's record as body; the private constructor means the path is set only
 * through the factory.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

/**
 * 专属账户交易记录
 */
public final class ExclusiveLogRequest extends ApiTask<KSAppUserExclusiveLogEntity, KSAppUserExclusiveLogEntity> {

    /**
     * 构造器
     * @param service service
     * @param path 访问路径
     */
    private ExclusiveLogRequest(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 创建新的请求对象
     * @param service service
     * @return 请求对象
     */
    public static ExclusiveLogRequest buildRequestBody(BaseService service) {
        // Each call returns a new task on the exclusive deal log path, tagged through
        // SdkHelper.getCallerMethodName.
        ExclusiveLogRequest req = new ExclusiveLogRequest(service, "POST:https://pay.example/ws/exclusive/dealLog");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSAppUserExclusiveLogEntity> getResultClass() {
        return KSAppUserExclusiveLogEntity.class;
    }
}
