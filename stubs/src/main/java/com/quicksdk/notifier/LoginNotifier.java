// Stand-in for the QuickSDK host's login result callback, implemented by the game. The host calls
// onSuccess itself once its own check of the channel's user (com.quicksdk.net.Connect) passes.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
