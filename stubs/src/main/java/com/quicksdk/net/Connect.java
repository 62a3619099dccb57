// Stand-in for the QuickSDK host's own check of a channel login. The real host sends the user to its
// server, which verifies the token with the channel; this one accepts a user that carries a uid and a
// token and hands it on to the notifier it is given, and refuses any other.
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {

    private static final Connect instance = new Connect();

    public static Connect getInstance() {
        return instance;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (notifier == null) {
            return;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUID()) || TextUtils.isEmpty(userInfo.getToken())) {
            notifier.onFailed("用户验证失败", "");
        } else {
            notifier.onSuccess(userInfo);
        }
    }
}
