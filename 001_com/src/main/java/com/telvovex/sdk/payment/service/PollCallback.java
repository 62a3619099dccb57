/*
 * Turns each order-status answer from the server into a call on the service's ResultCallback. It
 * also updates the shared polling and asking flags that PollThread reads to decide whether to ask
 * again. The first entity in the response list decides the outcome. An empty list, a status other
 * than pending, or any request failure except 1002 ends polling. Every path clears asking, so the
 * thread may send its next request.
 */
package com.telvovex.sdk.payment.service;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

import java.util.List;

final class PollCallback implements ResponseCallback<KSRechargeEntity> {

    private PayResultService service;
    private KSRechargeEntity rechargeEntity;

    PollCallback(PayResultService service, KSRechargeEntity rechargeEntity) {
        this.service = service;
        this.rechargeEntity = rechargeEntity;
    }

    @Override
    public final void onSuccess(ApiResponse<KSRechargeEntity> response) {
        List<KSRechargeEntity> list = response.getList();
        if (!list.isEmpty()) {
            // Only the first entity is read; any others in the list are ignored.
            KSRechargeEntity entity = list.get(0);
            Integer payedStatus = entity.getPayedStatus();

            ApiResult<KSRechargeEntity> result = new ApiResult<KSRechargeEntity>();
            // The raw payedStatus becomes the result code, so a paid order yields code 2.
            result.setCode(payedStatus.intValue());
            result.setData(entity);

            // 2 = paid, 1 = still pending, anything else is a failure
            if (payedStatus.equals(2)) {
                service.polling = false;
                service.callback.onSuccess(result);
                Logger.log("PayResultService", "order of " + entity.getOrderId() + " status = " + payedStatus + " result of SUCCESS");
            } else if (payedStatus.equals(1)) {
                // onPending fires on every pending answer, so the callback may hear it several
                // times for one order, once per poll.
                service.callback.onPending();
                service.polling = true;
                Logger.log("PayResultService", "order of " + entity.getOrderId() + " status = " + payedStatus + " result of PENDING");
            } else {
                service.polling = false;
                service.callback.onFailure(result);
                Logger.log("PayResultService", "order of " + entity.getOrderId() + " status = " + payedStatus + " result of FAIL");
            }
        } else {
            Logger.log("PayResultService", "order of " + this.rechargeEntity.getOrderId() + " result of EMPTY");
            // An empty list ends polling and fails with a result built from 1611, with no entity
            // attached.
            ApiResult<KSRechargeEntity> result = new ApiResult<KSRechargeEntity>(1611);
            service.polling = false;
            service.callback.onFailure(result);
        }
        // asking is cleared only after the callback returns, so the thread sends no new request
        // while the callback runs.
        service.asking = false;
    }

    @Override
    public final void onFailure(ApiResponse<KSRechargeEntity> response) {
        // 1002 is treated as still pending
        if (response.getCode() == 1002) {
            ApiResult<KSRechargeEntity> result = new ApiResult<KSRechargeEntity>();
            result.setCode(1002);
            // Polling continues after a 1002 answer. The thread asks again on its next turn if
            // attempts and delays remain.
            service.callback.onPending();
            service.polling = true;
            Logger.log("PayResultService", "order of " + this.rechargeEntity.getOrderId() + " status = 1002 result of PENDING");
            service.asking = false;
        } else {
            // Any other code is passed through as the result code, and polling ends. This includes
            // the 1615 that PollThread reports on timeout.
            Logger.log("PayResultService", "order of " + this.rechargeEntity.getOrderId() + " result of FAIL");
            service.polling = false;
            ApiResult<KSRechargeEntity> result = new ApiResult<KSRechargeEntity>();
            result.setCode(response.getCode());
            service.callback.onFailure(result);
            service.asking = false;
        }
    }

}
