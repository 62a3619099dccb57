/*
 * Calls noxResume on the NoxSDKPlatform singleton and does nothing when getInstance returns null.
 */
package com.telvovex.sdk.notify.login;

import com.telvovex.sdk.NoxSDKPlatform;

/**
 * 登录成功的通知: 平台据此刷新登录后的界面(悬浮球).
 */
public final class LoginNotifier {

    public static void notifyLogin() {
        NoxSDKPlatform platform = NoxSDKPlatform.getInstance();
        if (platform != null) {
            platform.noxResume();
        }
    }
}
