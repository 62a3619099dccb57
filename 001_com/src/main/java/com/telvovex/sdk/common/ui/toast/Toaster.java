/*
 * Lazily created singleton that shows short toasts.
 */
package com.telvovex.sdk.common.ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as toasts.
 */
public final class Toaster {
    private static Toaster instance;

    public static synchronized Toaster getInstance() {
        if (instance == null) {
            instance = new Toaster();
        }
        return instance;
    }

    public void show(Context context, String message) {
        // Uses the application context, so the toast keeps no reference to the caller's activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
