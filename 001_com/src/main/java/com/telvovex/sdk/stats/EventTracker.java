/*
 * Reports business events: each call joins its non-null text parts with "###", writes the line to
 * the local log and, once the root service context is registered, hands the code and joined text
 * to a LogReporter. One shared tracker builds that reporter lazily, and record, track, trackOrder,
 * trackEvent and logEvent all go straight to report.
 */
package com.telvovex.sdk.stats;

import android.content.Context;

import com.telvovex.plugin.api.config.RequestConfig;
import com.telvovex.plugin.log.LogReporter;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.utils.Logger;

/**
 * 业务统计：按业务码(bcode)上报事件，附加信息以"###"连接，经LogReporter提交到服务器.
 */
public final class EventTracker {

    /**
     * Created eagerly when the class loads, so every caller gets the same tracker.
     */
    private static final EventTracker INSTANCE = new EventTracker();
    /**
     * Stays null until getUploader finds the root context, and is read and written only under that
     * method's lock.
     */
    private LogReporter uploader;

    private EventTracker() {
    }

    /**
     * One tracker serves every context.
     */
    public static EventTracker getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Null parts are left out.
     */
    public void report(String bcode, String... parts) {
        StringBuilder message = new StringBuilder();
        for (String part : parts == null ? new String[0] : parts) {
            if (part != null) {
                // The separator goes only between kept parts: ("a", null, "b") gives "a###b", and
                // a leading null adds no "###".
                message.append(message.length() > 0 ? "###" : "").append(part);
            }
        }
        Logger.info("bcode", bcode + " " + message);
        LogReporter reporter = getUploader();
        if (reporter != null) {
            // When no part was kept, null is sent rather than an empty string.
            reporter.logWithMessage(bcode, message.length() > 0 ? message.toString() : null);
        }
    }

    /**
     * The uploader is made once the root context is registered; before that events are only
     * logged.
     */
    private synchronized LogReporter getUploader() {
        BaseService root = AppContext.get("nox_pay_context");
        if (this.uploader == null && root != null) {
            this.uploader = LogReporter.getInstance(new RequestConfig(root, root.getContext()));
        }
        return this.uploader;
    }

    /**
     * Same as report.
     */
    public void record(String bcode, String... parts) {
        report(bcode, parts);
    }

    /**
     * Same as report.
     */
    public void track(String bcode, String... parts) {
        report(bcode, parts);
    }

    /**
     * Same as report.
     */
    public void trackOrder(String bcode, String... parts) {
        report(bcode, parts);
    }

    /**
     * Same as report.
     */
    public void trackEvent(String bcode, String... parts) {
        report(bcode, parts);
    }

    /**
     * Same as report.
     */
    public void logEvent(String bcode, String... parts) {
        report(bcode, parts);
    }
}
