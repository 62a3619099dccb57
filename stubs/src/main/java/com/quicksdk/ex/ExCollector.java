// Stand-in for the QuickSDK host's error collector: the real one uploads the report to the host's
// server; this one writes it to the log.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

    public static void reportError(Exception ex, ExNode node) {
        Log.e("ExCollector", node + ": " + ex, ex);
    }
}
