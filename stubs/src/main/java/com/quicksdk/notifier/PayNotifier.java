// Stand-in for the QuickSDK host's pay result callback, implemented by the game.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
