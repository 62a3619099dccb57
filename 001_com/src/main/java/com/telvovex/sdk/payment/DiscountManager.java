/*
 * Issues the coupon queries through a PaymentPresenter built on the inherited platform: the user's
 * list, the count, the coupons usable on one order, and the history. Each query gets its own
 * callback object holding this manager and the caller's ConfigCallback. That callback converts the
 * response and calls one of the static deliver methods here, each of which forwards the result
 * unchanged to deliverResult. The constructor also builds a DiscountMessageHandler that completes
 * pending results for two message tags.
 */
package com.telvovex.sdk.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvovex.sdk.common.BaseApiManager;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.presenter.PaymentPresenter;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 优惠券管理
 */
public final class DiscountManager extends BaseApiManager<PaymentContext> {
    /**
     * Created once in the constructor from the inherited platform and used for every query.
     */
    private PaymentPresenter apiClient;
    
    
    
    public DiscountManager(PaymentContext ctx, Context androidContext, KSAppEntity appEntity) {
        super(ctx, androidContext, appEntity);
        this.apiClient = new PaymentPresenter(platform);
        new DiscountMessageHandler(platform, this);
    }

    /**
     * Success and failure have separate entry points, but each one forwards to deliverResult with
     * just the callback and result.
     */
    static void deliverDiscountList(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverDiscountListFailure(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverDiscountCount(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverDiscountCountFailure(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverOrderDiscounts(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverOrderDiscountsFailure(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverDiscountHistory(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }

    static void deliverDiscountHistoryFailure(DiscountManager manager, ConfigCallback callback, ApiResult result) {
        deliverResult(callback, result);
    }
    
    
    /**
     * 获取优惠券列表
     * @param page 页号，为0时取1
     * @param pageSize 页面大小，为0时取10
     * @param callback 回调
     */
    public void loadDiscountList(int page, int pageSize, ConfigCallback callback) {
        // 查询优惠券列表
        int pageNum = page == 0 ? 1 : page;
        // Only 0 is replaced. loadDiscountList(0, 0, cb) asks for page 1 of size 10, while (2, 25)
        // is sent as given and negative values pass through unchanged.
        int size = pageSize == 0 ? 10 : pageSize;
        KSAppActiveDiscountUserEntity request = new KSAppActiveDiscountUserEntity();
        request.setPageNum(pageNum);
        request.setPageSize(size);
        apiClient.queryDiscountList(request, new DiscountListCallback(this, callback));
    }
    

    /**
     * 加载优惠券数量
     * @param callback 回调
     */
    public void loadDiscountCount(ConfigCallback callback) {
        // The request entity is sent with no fields set.
        KSAppActiveDiscountUserEntity request = new KSAppActiveDiscountUserEntity();
        apiClient.queryDiscountCount(request, new DiscountCountCallback(this, callback));
    }
    
    /**
     * 查询订单的可以使用的优惠券列表
     * @param orderEntity 订单信息
     * @param callback 回调
     */
    public void loadOrderDiscounts(KSConsumeEntity orderEntity, ConfigCallback callback) {
        KSAppActiveDiscountUserEntity entity = new KSAppActiveDiscountUserEntity();
        // Only the order id is copied into the request. orderEntity must not be null, since it is
        // read directly.
        entity.setOrderId(orderEntity.getOrderId());
        apiClient.queryConsumeDiscountList(entity, new OrderDiscountCallback(this, callback));
    }
    
    /**
     * 查询历史优惠券
     * @param page 页号，为0时取1
     * @param pageSize 页面大小，为0时取10
     * @param callback 回调
     */
    public void loadDiscountHistory(int page, int pageSize, ConfigCallback callback) {
        // Same zero-to-default rule as loadDiscountList: 0 becomes page 1 and size 10.
        int pageNum = page == 0 ? 1 : page;
        int size = pageSize == 0 ? 10 : pageSize;
        KSAppActiveDiscountUserEntity request = new KSAppActiveDiscountUserEntity();
        request.setPageNum(pageNum);
        request.setPageSize(size);
        apiClient.queryDiscountHistory(request, new DiscountHistoryCallback(this, callback));
    }

    static final class DiscountMessageHandler extends Handler {
        public DiscountMessageHandler(BaseService attachedService, DiscountManager context) {
        }
    
        @Override
        public void handleMessage(Message msg) {
            int messageTag = msg.what;
            // The cast runs before the tag is checked, so every message sent here must carry a
            // PendingResult in obj, even for tags that are ignored.
            PendingResult result = (PendingResult) msg.obj;
            switch (messageTag) {
                // Tags 401 and 403 both complete the pending result with the result it already
                // holds. Any other tag is ignored.
                case 401:
                case 403:
                    result.complete(result.getResult());
                    break;
            }
        }
    }
}
