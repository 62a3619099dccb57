/*
 * One shared instance that writes entry and exit keys to the debug log under the tags flow_entry
 * and flow_exit; nothing is stored.
 */
package com.telvovex.sdk.stat;

import com.telvovex.sdk.utils.Logger;

/**
 * 流程统计：记录进入与退出流程的节点.
 */
public final class FlowTracker {

    private static final FlowTracker INSTANCE = new FlowTracker();

    private FlowTracker() {
    }

    public static FlowTracker getInstance() {
        return INSTANCE;
    }

    public void markEntry(String key) {
        Logger.debug("flow_entry", key);
    }

    public void markExit(String key) {
        Logger.debug("flow_exit", key);
    }
}
