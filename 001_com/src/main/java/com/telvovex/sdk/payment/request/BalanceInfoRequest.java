/*
 * Defines the account balance request task, whose result type is the balance entity. Instances
 * come only from the factory because the constructor is private.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 余额查询API请求任务
 */
public final class BalanceInfoRequest extends
        ApiTask<KSUserEntity, KSBalanceEntity> {

    /**
     * 构造器
     *
     * @param service service
     * @param path    访问路径
     */
    private BalanceInfoRequest(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 创建新的请求对象
     *
     * @param service service
     * @return 请求对象
     */
    public static BalanceInfoRequest buildRequestBody(BaseService service) {
        BalanceInfoRequest req = new BalanceInfoRequest(service, "POST:https://pay.example/ws/account/balanceInfo");
        // Each factory call yields a new task, tagged through SdkHelper.getCallerMethodName.
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSBalanceEntity> getResultClass() {
        return KSBalanceEntity.class;
    }

}
