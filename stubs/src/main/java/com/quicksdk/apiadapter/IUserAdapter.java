// Stand-in for the QuickSDK host's channel user adapter interface (implemented by 002_com's UserAdapter).
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean roleCreated);

    UserInfo getUserInfo(Activity activity);
}
