/*
 * Defines the purchase request task with two factories, one for order generation and one for
 * discounted consumption, both using the consume entity for each type argument; the private
 * constructor forces creation through them.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 消费请求任务
 */
public final class ConsumeRequest extends ApiTask<KSConsumeEntity, KSConsumeEntity> {

    /**
     * 构造器
     * 
     * @param service service
     * @param path 访问路径
     */
    private ConsumeRequest(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 创建新的请求对象
     * 
     * @param service service
     * @return 请求对象
     */
    public static ConsumeRequest buildRequestBody(BaseService service) {
        // Each call builds a new task on the order generation path and tags it through
        // SdkHelper.getCallerMethodName.
        ConsumeRequest req = new ConsumeRequest(service, "POST:https://pay.example/ws/consume/generateOrder");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    /**
     * 创建打折消费请求
     * 
     * @param service
     * @return ConsumeRequest
     */
    public static ConsumeRequest createDiscount(BaseService service) {
        ConsumeRequest req = new ConsumeRequest(service, "POST:https://pay.example/ws/consume/discount");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSConsumeEntity> getResultClass() {
        // Supplies the result class, matching the second type argument.
        return KSConsumeEntity.class;
    }
}
