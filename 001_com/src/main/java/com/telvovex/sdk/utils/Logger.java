/*
 * Forwards messages to android.util.Log with each tag prefixed by "NoxSDK.", so tag user_db
 * becomes NoxSDK.user_db; String.valueOf turns a null message into the text "null".
 */
package com.telvovex.sdk.utils;

import android.util.Log;

/**
 * SDK日志输出.
 */
public final class Logger {

    private static final String PREFIX = "NoxSDK.";

    public static void log(String tag, String msg) {
        Log.v(PREFIX + tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    /**
     * Same level as debug.
     */
    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
