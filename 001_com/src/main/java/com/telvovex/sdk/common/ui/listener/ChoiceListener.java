/*
 * Single-method callback for confirming only; no cancel event exists here.
 */
package com.telvovex.sdk.common.ui.listener;

/**
 * Told when the user confirms a confirm/cancel dialog.
 */
public interface ChoiceListener {
    void onConfirm();
}
