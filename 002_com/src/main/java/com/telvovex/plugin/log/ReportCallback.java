/*
 * Default callback for log reports, which only writes a debug line under tag LogReporter. On
 * failure the line includes the response code, and the report is never retried.
 */
package com.telvovex.plugin.log;

import com.telvovex.plugin.api.ApiResponse;
import com.telvovex.plugin.api.callback.ResultCallback;
import com.telvovex.plugin.entity.KSLogEntity;
import com.telvovex.sdk.utils.Logger;

/**
 * 日志上报的默认回调.
 */
final class ReportCallback implements ResultCallback<KSLogEntity> {

    /**
     * The reporter argument is not kept.
     */
    ReportCallback(LogReporter reporter) {
    }

    @Override
    public void onSuccess() {
        Logger.debug("LogReporter", "log reported");
    }

    /**
     * Apart from that log line, a failed report has no effect.
     */
    @Override
    public void onFailure(ApiResponse<KSLogEntity> response) {
        Logger.debug("LogReporter", "log report failed: " + response.getCode());
    }
}
