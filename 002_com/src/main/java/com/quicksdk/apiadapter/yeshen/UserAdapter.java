/*
 * Connects QuickSDK user actions to the channel SDK and keeps the logged-in user. A successful
 * channel login passes uid, user name and access token to loginSuccessed, which stores them in
 * userInfo and hands them to Connect with the login notifier. Cancel and failure statuses go
 * straight to the notifier. Both logout and the logout listener registered by SdkAdapter end in
 * logoutSuccessed, which clears userInfo. setGameRoleInfo copies role data through
 * CheckGameRoleInfo into a channel role entity. It then reports either role creation or, once per
 * login, game entry, using the isEnterGame flag that login sets.
 */
package com.quicksdk.apiadapter.yeshen;

import android.app.Activity;
import android.util.Log;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {

    /**
     * Set on login or account switch and cleared on logout; getUserInfo returns it as is, so
     * callers get null before login and after logout.
     */
    private UserInfo userInfo = null;

    private String tag = ActivityAdapter.TAG;

    /**
     * Armed by a successful channel login and consumed by the first setGameRoleInfo call with
     * roleCreated false, so game entry is reported at most once per login.
     */
    private boolean isEnterGame = false;

    @Override
    public void login(final Activity activity) {
        Log.d(tag, "login");
        try {
            // Asynchronous: the outcome arrives in the listener, and only exceptions thrown
            // synchronously by the call reach the catch.
            NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener() {
                @Override
                public void finish(NoxEvent<KSUserEntity> event) {
                    // Status 0 goes to loginSuccessed, 1116 to loginCanceled, and every other
                    // status to loginFailed with the event's message.
                    if (event.getStatus() == 0) {
                        // Set as soon as the channel reports status 0, before Connect.login is
                        // called in loginSuccessed.
                        isEnterGame = true;
                        KSUserEntity userEntity = event.getObject();
                        loginSuccessed(activity, userEntity.getUid(), userEntity.getUserName(), userEntity.getAccessToken());
                    } else if (event.getStatus() == 1116) {
                        loginCanceled();
                    } else {
                        loginFailed(event.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.LOGIN);
            loginFailed(ex);
        }
    }

    @Override
    public void logout(Activity activity) {
        Log.d(tag, "logout");
        try {
            NoxSDKPlatform.getInstance().noxLogout(new OnLogoutListener() {
                @Override
                public void finish(NoxEvent<KSUserEntity> event) {
                    // Only status 0 is acted on; any other status calls neither logoutSuccessed
                    // nor logoutFailed, so the logout notifier is not called.
                    if (event.getStatus() == 0) {
                        logoutSuccessed();
                    }
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.LOGOUT);
            logoutFailed(ex);
        }
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean roleCreated) {
        Log.d(tag, "setGameRoleInfo");
        // Loaded first because every field below is read back through CheckGameRoleInfo's getters
        // rather than from gameRoleInfo.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        KSUserRoleEntity roleEntity = new KSUserRoleEntity();
        roleEntity.setRoleId(CheckGameRoleInfo.getGameRoleID());
        roleEntity.setRoleName(CheckGameRoleInfo.getGameRoleName());
        roleEntity.setRoleGrade(CheckGameRoleInfo.getGameRoleLevel());
        // The current time at this call, not a value from the game, so each report carries a fresh
        // timestamp.
        roleEntity.setRoleCreateTime(System.currentTimeMillis());
        roleEntity.setServerId(CheckGameRoleInfo.getServerID());
        roleEntity.setServerName(CheckGameRoleInfo.getServerName());
        roleEntity.setVip(CheckGameRoleInfo.getVipLevel());
        // A creation report leaves isEnterGame untouched. For example, login followed by
        // setGameRoleInfo(true), then setGameRoleInfo(false) twice, sends one create report and
        // one entry report.
        if (roleCreated) {
            NoxSDKPlatform.getInstance().noxCreateRole(roleEntity, new OnCreateRoleListener() {
                @Override
                public void finish(NoxEvent<KSUserRoleEntity> event) {
                    Log.d(tag, "创建角色结束：" + event.getMessage());
                }
            });
        } else {
            if (isEnterGame) {
                // Cleared before the request is sent, so a repeat call made while it is pending
                // does not send a second entry report.
                isEnterGame = false;
                NoxSDKPlatform.getInstance().noxEntryGame(roleEntity, new OnEntryListener() {
                    @Override
                    public void finish(NoxEvent<KSUserRoleEntity> event) {
                        Log.d(tag, "进入游戏结束：" + event.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    /**
     * A new UserInfo replaces the old one rather than updating it; Connect.login then reports the
     * result through the login notifier, which may be null.
     */
    public void loginSuccessed(Activity activity, String userID, String userName, String token) {
        Log.d(tag, "login successed");
        userInfo = new UserInfo();
        userInfo.setUID(userID);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    public void loginFailed(Throwable ex) {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(ex.getMessage(), "");
        }
    }

    /**
     * Null content becomes an empty string before it reaches the notifier.
     */
    public void loginFailed(String content) {
        Log.e(tag, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void loginCanceled() {
        Log.d(tag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * Same steps as loginSuccessed, but the result goes to the switch-account notifier and
     * isEnterGame is not touched.
     */
    public void switchAccountSuccessed(Activity activity, String userID, String userName, String token) {
        Log.d(tag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(userID);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    public void switchAccountFailed(String content) {
        Log.e(tag, "switchAccount failed content：" + content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void switchAccountCanceled() {
        Log.d(tag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * userInfo is cleared before notifying, so getUserInfo already returns null inside the game's
     * logout callback.
     */
    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * ex must not be null: printThrowableInfo and getMessage both dereference it.
     */
    public void logoutFailed(Throwable ex) {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void logoutFailed(String content) {
        Log.e(tag, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * Lazy single instance, created when getInstance first touches this holder; SdkAdapter's
     * logout listener reaches the same instance.
     */
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
