/*
 * Integer constants for a close reason; the private constructor stops instances.
 */
package com.telvovex.sdk.common.ui.listener;

/**
 * Why a dialog was closed.
 */
public final class DismissType {
    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;
    public static final int RESULT = 2;

    private DismissType() {
    }
}
