/*
 * Turns the coupon-count response into an ApiResult<Integer> and passes it through DiscountManager
 * to the caller's ConfigCallback. Code 0 carries the count as data. Any other code, whether it
 * arrives in onSuccess or onFailure, produces a result with that code and no data.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

/**
 * 查询优惠券数量的回调
 */
final class DiscountCountCallback implements ResponseCallback<KSAppActiveDiscountUserEntity> {
    private DiscountManager manager;
    private ConfigCallback callback;
    
    
    
    DiscountCountCallback(DiscountManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        // A delivered response with a non-zero code is handled exactly like a failed request.
        if(result.getCode() == 0) {
            Integer count = result.getCount();
            ApiResult<Integer> returnValue = new ApiResult<Integer>(0);
            returnValue.setData(count);
            DiscountManager.deliverDiscountCount(manager, callback, returnValue);
        } else {
            onFailure(result);
        }
    }

    @Override
    public void onFailure(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        // 返回服务端的状态码，不带数量
        ApiResult<Integer> returnValue = 
                new ApiResult<Integer>(result.getCode());
        DiscountManager.deliverDiscountCountFailure(manager, callback, returnValue);
    }
}
