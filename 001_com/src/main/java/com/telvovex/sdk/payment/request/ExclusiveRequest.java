/*
 * Defines the exclusive-account balance request task, which BalancePresenter.queryExclusive sends
 * with no body. Its result type is the exclusive-user entity rather than the balance entity used
 * for the plain balance.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 专属账户余额请求
 */
public final class ExclusiveRequest extends ApiTask<KSUserEntity, KSAppUserExclusiveEntity> {

    /**
     * 构造器
     * @param service service
     * @param path 访问路径
     */
    private ExclusiveRequest(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 创建新的请求对象
     * @param service service
     * @return 请求对象
     */
    public static ExclusiveRequest buildRequestBody(BaseService service) {
        // Each call builds a new task on the exclusive current-game path and tags it through
        // SdkHelper.getCallerMethodName.
        ExclusiveRequest req = new ExclusiveRequest(service, "POST:https://pay.example/ws/exclusive/currentGame");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSAppUserExclusiveEntity> getResultClass() {
        return KSAppUserExclusiveEntity.class;
    }
}
