package com.telvovex.sdk.stats;

import android.content.Context;

import com.telvovex.sdk.utils.Logger;

/**
 * 业务统计：按业务码(bcode)上报事件，附加信息以"###"连接.
 */
public final class EventTracker {

    private static EventTracker instance;
    private Context context;

    private EventTracker(Context context) {
        this.context = context;
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker(context);
        } else if (instance.context == null) {
            instance.context = context;
        }
        return instance;
    }

    /**
     * Null parts are left out.
     */
    public void report(String bcode, String... parts) {
        StringBuilder message = new StringBuilder();
        for (String part : parts == null ? new String[0] : parts) {
            if (part != null) {
                message.append(message.length() > 0 ? "###" : "").append(part);
            }
        }
        Logger.info("bcode", bcode + " " + message);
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
