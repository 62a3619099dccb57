package com.telvovex.plugin.log;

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
}
