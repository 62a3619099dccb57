/*
 * Maps the pay_result extra of the activity result from the UnionPay flow onto the ResultCallback.
 * The values "success", "fail" and "cancel", compared ignoring case, become onSuccess, onFailure
 * with 1603, and onCancel. Any other value is reported through onFailure with 1615. setCallback
 * and setEntity must be called before the result arrives, as UnionpayPayHandler does.
 */
package com.telvovex.sdk.payment.unionpay.pay;

import android.content.Intent;

import com.telvovex.sdk.common.handler.ActivityResultHandler;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

public final class UnionpayResultHandler extends ActivityResultHandler {
    private ResultCallback<KSRechargeEntity> callback;
    private KSRechargeEntity entity;

    public UnionpayResultHandler(BaseService service) {
    }

    @Override
    public final void onActivityResult(Intent intent) {
        Logger.log("UnionpayActivity", "onActivityResult");
        // Without a callback or an intent the result is dropped silently, and nothing reports it
        // later.
        if ((this.callback == null) || (intent == null)) {
            return;
        }

        // The intent must carry extras holding a pay_result string, since both are used without
        // null checks.
        String payResult = intent.getExtras().getString("pay_result");
        if (payResult.equalsIgnoreCase("success")) {
            // Success uses code 0 and carries the entity as data.
            ApiResult<KSRechargeEntity> successResult = new ApiResult<KSRechargeEntity>(0);
            successResult.setData(this.entity);
            this.callback.onSuccess(successResult);
            return;
        }
        if (payResult.equalsIgnoreCase("fail")) {
            ApiResult<KSRechargeEntity> failResult = new ApiResult<KSRechargeEntity>(1603);
            failResult.setData(this.entity);
            this.callback.onFailure(failResult);
            return;
        }
        if (payResult.equalsIgnoreCase("cancel")) {
            ApiResult<KSRechargeEntity> cancelResult = new ApiResult<KSRechargeEntity>(1604);
            cancelResult.setData(this.entity);
            this.callback.onCancel();
            return;
        }
        // Any unrecognised value, such as an empty string, fails with 1615 and the entity
        // attached.
        ApiResult<KSRechargeEntity> unknownResult = new ApiResult<KSRechargeEntity>(1615);
        unknownResult.setData(this.entity);
        this.callback.onFailure(unknownResult);
    }

    public final void setCallback(ResultCallback<KSRechargeEntity> callback) {
        this.callback = callback;
    }

    /**
     * The entity set here is attached as data to the success, failure and unknown results.
     */
    public final void setEntity(KSRechargeEntity entity) {
        this.entity = entity;
    }
}
