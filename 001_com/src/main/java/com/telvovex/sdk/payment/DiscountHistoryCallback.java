/*
 * Turns the discount-history response into an ApiResult holding a list and passes it, with the
 * manager and the caller's callback, to DiscountManager's static deliver methods. Success goes to
 * deliverDiscountHistory and failure to deliverDiscountHistoryFailure. A response that reaches
 * onFailure directly and one that arrives in onSuccess with a nonzero code end on the same failure
 * path.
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
 * 获取历史优惠券列表的回调
 */
final class DiscountHistoryCallback implements ResponseCallback<KSAppActiveDiscountUserEntity> {
    private DiscountManager manager;
    private ConfigCallback callback;
    
    
    
    DiscountHistoryCallback(DiscountManager manager,
            ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        // Only code 0 is success. Any other code goes to onFailure and is reported as 2101, so the
        // server's code is not passed on.
        if(result.getCode() == 0) {
            List<KSAppActiveDiscountUserEntity> data = result.getList();
            List<KSAppActiveDiscountUserEntity> entityList;
            // A null list is replaced by an empty list, so success data is never null.
            if(data == null) {
                entityList = new ArrayList<KSAppActiveDiscountUserEntity>();
            } else {
                entityList = data;
            }
            
            // Code 0 is set here directly rather than copied from the response, although on this
            // branch the two are equal.
            ApiResult<List<KSAppActiveDiscountUserEntity>> returnValue = new ApiResult<List<KSAppActiveDiscountUserEntity>>(0);
            // The result is marked type 2 and carries the list, the same shape as the other
            // discount list callbacks.
            returnValue.setType(2);
            returnValue.setData(entityList);
            DiscountManager.deliverDiscountHistory(manager, callback, returnValue);
        } else {
            onFailure(result);
        }
    }

    @Override
    public void onFailure(ApiResponse<KSAppActiveDiscountUserEntity> result) {
        // No data or message is set, and the response argument is never read, so its list and
        // message are lost as well.
        ApiResult<List<KSAppActiveDiscountUserEntity>> returnValue = new ApiResult<List<KSAppActiveDiscountUserEntity>>(2101);
        DiscountManager.deliverDiscountHistoryFailure(manager, callback, returnValue);
    }
}
