/*
 * Defines the deal log request task; the account deal info path is fixed in its constructor, so
 * the single factory takes only the service.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSDealLogEntity;

/**
 * 交易记录
 */
public final class DealLogRequest extends ApiTask<KSDealLogEntity, KSDealLogEntity> {

    /**
     * 构造器
     * @param service service
     */
    private DealLogRequest(BaseService service) {
        super(service, "POST:https://pay.example/ws/account/dealInfo");
    }

    /**
     * 创建新的请求对象
     * @param service service
     * @return 请求对象
     */
    public static DealLogRequest buildRequestBody(BaseService service) {
        DealLogRequest req = new DealLogRequest(service);
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSDealLogEntity> getResultClass() {
        // The result class matches the second type argument, the deal log entity that the
        // presenter's callback expects.
        return KSDealLogEntity.class;
    }
}
