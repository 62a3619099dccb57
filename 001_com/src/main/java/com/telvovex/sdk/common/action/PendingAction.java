/*
 * ConcreteNoxSDKPlatform wraps login, logout, role reports and payments in it for NoxSDKWrapper.
 */
package com.telvovex.sdk.common.action;

/**
 * 等待初始化完成后再执行的操作.
 */
public interface PendingAction {

    void run();
}
