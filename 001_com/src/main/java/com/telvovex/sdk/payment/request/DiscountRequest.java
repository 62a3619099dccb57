/*
 * Defines the discount request task used for four queries, each built by its own factory with its
 * own fixed POST path: the discount list, an order's applicable discounts, claim history and the
 * discount count. All four use the discount-user entity for both body and result, so callers tell
 * them apart only by factory.
 */
package com.telvovex.sdk.payment.request;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

/**
 * 优惠活动API请求任务
 */
public final class DiscountRequest extends
        ApiTask<KSAppActiveDiscountUserEntity, KSAppActiveDiscountUserEntity> {

    /**
     * 构造器
     *
     * @param service service
     * @param path    访问路径
     */
    private DiscountRequest(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 创建新的请求对象
     *
     * @param service service
     * @return 请求对象
     */
    public static DiscountRequest buildRequestBody(BaseService service) {
        // Every factory repeats the same two steps, building on a path and tagging through
        // SdkHelper.getCallerMethodName, so a new path needs only a new factory.
        DiscountRequest req = new DiscountRequest(service, "POST:https://pay.example/ws/active/discount/showlist");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    /**
     * 订单优惠Body
     *
     * @param service service
     * @return 请求对象
     */
    public static DiscountRequest createConsumeDiscountList(BaseService service) {
        // This is the order discount list path, used by PaymentPresenter.queryConsumeDiscountList
        // rather than the plain list.
        DiscountRequest req = new DiscountRequest(service, "POST:https://pay.example/ws/consume/discount/list");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    /**
     * 领取记录Body
     *
     * @param service service
     * @return 请求对象
     */
    public static DiscountRequest createHistory(BaseService service) {
        DiscountRequest req = new DiscountRequest(service, "POST:https://pay.example/ws/active/discount/history");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    /**
     * 优惠数量Body
     *
     * @param service service
     * @return 请求对象
     */
    public static DiscountRequest createCount(BaseService service) {
        // This is the count path, used by PaymentPresenter.queryDiscountCount; its result still
        // uses the same entity class.
        DiscountRequest req = new DiscountRequest(service, "POST:https://pay.example/ws/active/discount/showlistcount");
        req.setRequestTag(SdkHelper.getCallerMethodName());
        return req;
    }

    @Override
    protected final Class<KSAppActiveDiscountUserEntity> getResultClass() {
        return KSAppActiveDiscountUserEntity.class;
    }

}
