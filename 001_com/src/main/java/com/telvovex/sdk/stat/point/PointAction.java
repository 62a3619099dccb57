/*
 * PointLogger writes its name() into the log entity's action.
 */
package com.telvovex.sdk.stat.point;

/**
 * 打点动作.
 */
public enum PointAction {
    INIT
}
