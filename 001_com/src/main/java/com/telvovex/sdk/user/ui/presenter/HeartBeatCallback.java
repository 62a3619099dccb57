/*
 * Receives the heartbeat reply for a HeartBeatTask. finish ignores the result, so neither success
 * nor failure changes any state or UI here.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserHeartBeatEntity;

final class HeartBeatCallback implements ConfigCallback<KSUserHeartBeatEntity> {
    /**
     * 构造函数
     *
     * @param task the task
     */
    HeartBeatCallback(HeartBeatTask task) {
        this.task = task;
    }


    /**
     * 访问 task
     */
    private HeartBeatTask task;

    @Override
    public void finish(ApiResult<KSUserHeartBeatEntity> result) {

    }
}
