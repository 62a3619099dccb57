/*
 * All six events have empty defaults, so an implementer may override any subset; onResult receives
 * the dialog's ApiResult typed by T.
 */
package com.telvovex.sdk.common.ui.listener;

import com.telvovex.sdk.common.result.ApiResult;

/**
 * Told how a dialog ended. Each listener overrides only the events it cares for.
 */
public interface DialogListener<T> {
    default void onStart() {
    }

    default void onResult(ApiResult<T> result) {
    }

    default void onCancel() {
    }

    default void onConfirm() {
    }

    default void onTimeout() {
    }

    default void onAction() {
    }
}
