/*
 * Runs a held action once an initialization result reports 1005. Otherwise it hands the code to
 * the caller and records exit_not_init.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.common.action.PendingAction;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.stat.FlowTracker;
import com.miralor.client.entity.KSAppEntity;

final class RetryCallback implements ConfigCallback<KSAppEntity> {

    private PendingAction readyAction;
    private ConfigCallback callback;

    RetryCallback(NoxSDKWrapper wrapper, PendingAction action, ConfigCallback callback) {
        this.readyAction = action;
        this.callback = callback;
    }

    /**
     * 初始化结果回调, 成功时执行等待中的操作, 否则把错误码回调给调用方
     *
     * @param result 回调结果 只有{@link ApiResult#getCode()} 为 1005 时表示初始化成功
     */
    @Override
    public void finish(ApiResult<KSAppEntity> result) {
        // Only 1005 counts as ready. Every other code, such as 1006 from a failed init or login,
        // is forwarded as a new ApiResult built from the code alone, so the incoming message and
        // data are not passed on. callback must be non-null here.
        if (result.getCode() == 1005) {
            readyAction.run();
        } else {
            callback.finish(new ApiResult(result.getCode()));
            FlowTracker.getInstance().markExit("exit_not_init");
        }
    }
}
