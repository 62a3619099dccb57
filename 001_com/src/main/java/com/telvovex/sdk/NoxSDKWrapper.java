/*
 * Gates login and game actions on a status kept in the platform object: 1004 while init runs, 1001
 * with no network, 1006 on failure, and 1005 after init and user login both succeed. initDetail
 * starts payment init with an InitCallback, which triggers login through UserLoginCallback. That
 * result then reaches the LoginCallback or GameEntryCallback passed in, which runs the held action
 * on 1005.
 */
package com.telvovex.sdk;

import android.content.Context;

import com.telvovex.sdk.common.action.PendingAction;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.stat.FlowTracker;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;

/**
 * Nox SDK 包装类, 对ConcreteNoxSDKPlatform类提供的接口进行包装
 */
public final class NoxSDKWrapper {

    ConcreteNoxSDKPlatform platform;
    NoxPayContext payment;

    NoxSDKWrapper(ConcreteNoxSDKPlatform concreteNoxSDKPlatform, NoxPayContext noxPayment) {
        platform = concreteNoxSDKPlatform;
        payment = noxPayment;
    }

    /**
     * 内部初始化逻辑, 结果通过callback返回
     */
    final void initDetail(Context context, ConfigCallback callback) {
        Logger.log("NoxSDKWrapper", "start initDetail");
        KSAppEntity config = AppUtils.getAppInfo(context);		// 初始化需要app的信息
        // Setting 1004 first makes any loginEntry or gameEntry call made before the result arrives
        // reply 1004 instead of starting a second init.
        platform.setStatus(1004);

        // If this check fails, the status becomes 1001 and the callback gets 1001 at once, without
        // calling init.
        if (!SdkHelper.isNetworkAvailable(context)) {
            platform.setStatus(1001);
            ApiResult<NoxConfigEntity> result = new ApiResult<>();
            result.setCode(1001);
            result.setMessage(ErrorMessages.getMessage(1001));
            callback.finish(result);
        } else {
            payment.init(config, new InitCallback(this, callback));
        }

    }

    /**
     * 登录入口. 根据当前状态直接执行, 返回错误或先进行初始化
     */
    final void loginEntry(PendingAction action, ConfigCallback callback) {
        FlowTracker.getInstance().markEntry("entry_login");
        int status = platform.getStatus();
        // At 1005 the action runs at once. At 1004 an init is already running, so the caller gets
        // 1004 and the action is not queued. Any other status, such as 1001 or 1006 from an
        // earlier attempt, starts a fresh init that runs the action only if it ends in 1005.
        if (status == 1005) {
            action.run();
        } else if (status == 1004) {
            callback.finish(new ApiResult(status));
            FlowTracker.getInstance().markExit("exit_not_init");
        } else { // 初始化
            initDetail(platform.getContext(), new LoginCallback(this, action, callback));
        }
    }

    /**
     * game 入口. 根据当前状态直接执行, 返回错误或先进行初始化
     */
    final void gameEntry(PendingAction action, ConfigCallback callback) {
        FlowTracker.getInstance().markEntry("entry_game");
        int status = platform.getStatus();
        // Same decisions as loginEntry, checked in the other order. Only the tracking name and the
        // wrapping callback differ.
        if (status == 1004) {
            callback.finish(new ApiResult(status));
            FlowTracker.getInstance().markExit("exit_not_init");
        } else if (status == 1005) {
            action.run();
        } else { // 初始化
            initDetail(platform.getContext(), new GameEntryCallback(this, action, callback));
        }
    }
}
