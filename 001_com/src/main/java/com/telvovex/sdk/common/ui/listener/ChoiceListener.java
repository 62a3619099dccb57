package com.telvovex.sdk.common.ui.listener;

/**
 * The answer of a confirm/cancel dialog.
 */
public interface ChoiceListener {
    void onConfirm();

    default void onCancel() {
    }
}
