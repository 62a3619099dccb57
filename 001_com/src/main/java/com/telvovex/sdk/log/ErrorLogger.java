/*
 * Eagerly created singleton whose track only writes the marker through Logger.debug under the tag
 * flow; nothing is stored.
 */
package com.telvovex.sdk.log;

import com.telvovex.sdk.utils.Logger;

/**
 * 记录SDK内部流程节点，便于排查问题.
 */
public final class ErrorLogger {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void track(String marker) {
        Logger.debug("flow", marker);
    }
}
