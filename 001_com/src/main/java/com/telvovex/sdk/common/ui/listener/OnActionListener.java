/*
 * Single no-argument step, run for instance by LoadingDialog after a prompt.
 */
package com.telvovex.sdk.common.ui.listener;

/**
 * A step to run once a dialog state or a delayed task is done.
 */
public interface OnActionListener {
    void onAction();
}
