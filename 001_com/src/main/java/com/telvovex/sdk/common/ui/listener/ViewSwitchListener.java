package com.telvovex.sdk.common.ui.listener;

/**
 * Runs around a switch of the dialog state: onStart before it, onEnd once it is done.
 */
public interface ViewSwitchListener {
    void onStart();

    void onEnd();
}
