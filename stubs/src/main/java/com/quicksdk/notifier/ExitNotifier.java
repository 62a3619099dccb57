// Stand-in for the QuickSDK host's exit result callback, implemented by the game.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
