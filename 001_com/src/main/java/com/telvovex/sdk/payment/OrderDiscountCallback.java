/*
 * Converts the response for coupons usable on one order into an ApiResult list. It then routes
 * that list through DiscountManager's order-discount deliver methods to the caller's
 * ConfigCallback. The handling matches the plain coupon-list callback: code 0 yields type 2 with
 * the list, and every other outcome yields the fixed code 2101.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订单能使用的优惠卷列表的回调
 */
final class OrderDiscountCallback implements ResponseCallback<KSAppActiveDiscountUserEntity> {
    private DiscountManager manager;
    private ConfigCallback callback;
    
    
    
    OrderDiscountCallback(DiscountManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        if(result.getCode() == 0) {
            List<KSAppActiveDiscountUserEntity> data = result.getList();
            List<KSAppActiveDiscountUserEntity> entityList;
            // A null list from the server is replaced by an empty one, so success never delivers
            // null data.
            if(data == null) {
                entityList = new ArrayList<KSAppActiveDiscountUserEntity>();
            } else {
                entityList = data;
            }
            
            ApiResult<List<KSAppActiveDiscountUserEntity>> returnValue = new ApiResult<List<KSAppActiveDiscountUserEntity>>(0);
            returnValue.setType(2);
            returnValue.setData(entityList);
            DiscountManager.deliverOrderDiscounts(manager, callback, returnValue);
        } else {
            // A delivered response with a non-zero code takes the same path as a failed request.
            onFailure(result);
        }
    }

    @Override
    public void onFailure(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        ApiResult<List<KSAppActiveDiscountUserEntity>> returnValue = new ApiResult<List<KSAppActiveDiscountUserEntity>>(2101);
        DiscountManager.deliverOrderDiscountsFailure(manager, callback, returnValue);
    }
}
