/*
 * build turns an action and a status into a KSPointLogEntity using their enum names. submit hands
 * the entity to a TaskLauncher with a fresh PointLogQuery and this object as the callback. Both
 * callbacks only write log lines, so callers learn nothing of the outcome.
 */
package com.telvovex.sdk.stat.point;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSPointLogEntity;

/**
 * 打点日志: 记录一个动作及其结果, 发送到服务器. 发送结果只记日志.
 */
public final class PointLogger implements ResponseCallback<KSPointLogEntity> {

    private BaseService service;

    public PointLogger(BaseService service) {
        this.service = service;
    }

    public final KSPointLogEntity build(PointAction action, KSPointLogEntity.NoxActionStatus status, String message) {
        KSPointLogEntity entity = new KSPointLogEntity();
        // Enum names are stored, e.g. PointAction.INIT becomes the string INIT.
        entity.setAction(action.name());
        entity.setStatus(status.name());
        entity.setMessage(message);
        return entity;
    }

    public final void submit(KSPointLogEntity entity) {
        // A new query is built for every submit, so no task object is reused between sends.
        new TaskLauncher<KSPointLogEntity, KSPointLogEntity>(PointLogQuery.create(service), entity, this).execute();
    }

    @Override
    public final void onSuccess(ApiResponse<KSPointLogEntity> response) {
        Logger.log("PointLogger", "point log sent");
    }

    @Override
    public final void onFailure(ApiResponse<KSPointLogEntity> response) {
        Logger.log("PointLogger", "point log failed:" + response.getCode());
    }
}
