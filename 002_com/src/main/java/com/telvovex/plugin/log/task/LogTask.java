/*
 * Binds log reports to a POST endpoint given as one method-and-URL string, with KSLogEntity as
 * both request and response.
 */
package com.telvovex.plugin.log.task;

import com.telvovex.plugin.api.config.RequestConfig;
import com.telvovex.plugin.api.task.RequestTask;
import com.telvovex.plugin.entity.KSLogEntity;

/**
 * 日志上报请求.
 */
public final class LogTask extends RequestTask<KSLogEntity, KSLogEntity> {

    public LogTask(RequestConfig config) {
        super(config, "POST:https://pay.sdk.example/ws/app/log");
    }
}
