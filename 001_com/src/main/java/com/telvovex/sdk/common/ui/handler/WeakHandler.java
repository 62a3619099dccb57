/*
 * Main-looper Handler base carrying a weak owner reference.
 */
package com.telvovex.sdk.common.ui.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so posted tasks do not keep a screen alive.
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> ownerRef;

    public WeakHandler(T owner) {
        // Messages run on the UI thread even when the handler is built on a background thread.
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(owner);
    }
}
