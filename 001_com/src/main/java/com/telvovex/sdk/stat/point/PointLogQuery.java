/*
 * An ApiTask that sends and receives KSPointLogEntity; create is the only way to build one, and it
 * fixes a POST endpoint and calls disableEncryption.
 */
package com.telvovex.sdk.stat.point;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSPointLogEntity;

/**
 * 打点日志上报请求.
 */
final class PointLogQuery extends ApiTask<KSPointLogEntity, KSPointLogEntity> {

    private PointLogQuery(BaseService context, String endpoint) {
        super(context, endpoint);
    }

    static PointLogQuery create(BaseService context) {
        PointLogQuery query = new PointLogQuery(context, "POST:https://act.sdk.example/ws/app/point");
        query.disableEncryption();
        return query;
    }
}
