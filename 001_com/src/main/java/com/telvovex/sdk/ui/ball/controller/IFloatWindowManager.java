/*
 * Contract for a float-ball window manager: set up with a context and react to configuration
 * changes.
 */
package com.telvovex.sdk.ui.ball.controller;

import android.content.Context;

/**
 * What the platform asks of the float ball's window manager.
 */
public interface IFloatWindowManager {
    void init(Context context);

    void onConfigurationChanged();
}
