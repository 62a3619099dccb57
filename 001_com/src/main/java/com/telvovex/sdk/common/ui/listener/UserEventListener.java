/*
 * No-argument callback that DialogHelper.showWebPage registers for the opened page.
 */
package com.telvovex.sdk.common.ui.listener;

/**
 * Told by a screen when the user has done what the screen was opened for.
 */
public interface UserEventListener {
    void onEvent();
}
