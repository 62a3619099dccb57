/*
 * Public entry point of the SDK: a static field holds one ConcreteNoxSDKPlatform, created by the
 * first init and cleared by release, which noxDestroy calls. getInstance returns null before init
 * and after destroy, so a game must call init first. The abstract methods are the operations a
 * game calls, and each result reaches the game through the listener it passed.
 */
package com.telvovex.sdk;

import android.app.Activity;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;

/**
 * Nox SDK 对外接口. init 之后通过 getInstance 调用, 每个结果通过监听器的 NoxEvent 返回.
 */
public abstract class NoxSDKPlatform {

    private static ConcreteNoxSDKPlatform instance;

    /**
     * 初始化. 第一次调用时创建平台实例, 之后的调用沿用它.
     */
    public static void init(KSAppEntity app, Activity activity, OnInitListener listener) {
        // app and activity are used only when the instance is created; later calls, even with
        // another Activity, keep the first ones until release.
        if (instance == null) {
            instance = new ConcreteNoxSDKPlatform(activity, app);
        }
        instance.init(listener);
    }

    public static NoxSDKPlatform getInstance() {
        return instance;
    }

    /**
     * Package-private, so only platform code can drop the instance.
     */
    static void release() {
        instance = null;
    }

    public abstract void registerLogoutListener(OnLogoutListener listener);

    public abstract void noxLogin(OnLoginListener listener);

    public abstract void noxLogout(OnLogoutListener listener);

    public abstract void noxCreateRole(KSUserRoleEntity role, OnCreateRoleListener listener);

    public abstract void noxEntryGame(KSUserRoleEntity role, OnEntryListener listener);

    public abstract void noxConsume(KSConsumeEntity consume, OnConsumeListener listener);

    public abstract void noxExit(OnExitListener listener);

    public abstract void noxResume();

    public abstract void noxPause();

    public abstract void noxDestroy();
}
