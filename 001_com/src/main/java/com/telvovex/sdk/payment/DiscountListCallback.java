/*
 * Adapts the coupon-list response into an ApiResult holding a list and passes it through
 * DiscountManager to the caller's ConfigCallback. On code 0 the result has code 0, type 2 and the
 * list. Any other code, or a failure, yields the fixed code 2101 with no data, so the server's own
 * code is not passed on.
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
 * 获取优惠卷列表的回调
 */
final class DiscountListCallback implements ResponseCallback<KSAppActiveDiscountUserEntity> {
    private DiscountManager manager;
    private ConfigCallback callback;
    
    
    
    DiscountListCallback(DiscountManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        if(result.getCode() == 0) {
            List<KSAppActiveDiscountUserEntity> data = result.getList();
            List<KSAppActiveDiscountUserEntity> entityList;
            // A missing list becomes an empty one, so a successful result always carries a
            // non-null list.
            if(data == null) {
                entityList = new ArrayList<KSAppActiveDiscountUserEntity>();
            } else {
                entityList = data;
            }
            
            ApiResult<List<KSAppActiveDiscountUserEntity>> returnValue = new ApiResult<List<KSAppActiveDiscountUserEntity>>(0);
            returnValue.setType(2);
            returnValue.setData(entityList);
            DiscountManager.deliverDiscountList(manager, callback, returnValue);
        } else {
            onFailure(result);
        }
    }

    @Override
    public void onFailure(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        // The same 2101 result is built whether the failure came from onSuccess with a non-zero
        // code or from the transport.
        ApiResult<List<KSAppActiveDiscountUserEntity>> returnValue = new ApiResult<List<KSAppActiveDiscountUserEntity>>(2101);
        DiscountManager.deliverDiscountListFailure(manager, callback, returnValue);
    }
}
