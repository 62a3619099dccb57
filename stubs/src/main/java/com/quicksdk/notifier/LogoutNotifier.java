// Stand-in for the QuickSDK host's logout result callback, implemented by the game.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
