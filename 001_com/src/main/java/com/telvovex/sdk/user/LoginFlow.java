/*
 * Holds the steps the checking callbacks reach once their check passes. Each step either
 * dispatches a result, calls the next request on the manager's UserManager, or starts the next
 * check with a further callback. It keeps no state of its own beyond the manager.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.user.task.ActiveLaunchTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户流程的各个步骤, 由上一步的检查回调在检查通过后调用
 */
final class LoginFlow {
    private ClientContext manager;

    LoginFlow(ClientContext manager) {
        this.manager = manager;
    }

    /** 应用已初始化: 检查请求令牌 */
    void checkAppActive(ConfigCallback callback) {
        // LoginCheckCallback decides what follows the token check.
        manager.checkToken(new LoginCheckCallback(manager, callback));
    }

    /** 会话有效: 返回 0 和当前用户 */
    void checkLogin(ConfigCallback callback) {
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
        result.setData(manager.getLoginUser());
        manager.dispatch(callback, result);
    }

    /**
     * 令牌有效: 先弹出位置 "1" 的活动, 活动关闭后打开登录界面, 界面关闭后执行登录后的步骤
     */
    void checkLoginFallback(ConfigCallback callback) {
        // The launch task runs on the shared ApiTask pool with one empty request;
        // PositionOneListener gets the outcome and ActiveLaunchDoneCallback takes over after it.
        ActiveLaunchTask task = ActiveLaunchTask.createLaunchTask(manager);
        task.setCallback(new PositionOneListener(manager, new ActiveLaunchDoneCallback(manager, callback)));
        ApiRequest params = new ApiRequest();
        params.setData(null);
        task.executeOnExecutor(ApiTask.getThreadPool(), new ApiRequest[]{params});
    }

    /**
     * 令牌有效: 用保存的帐号自动登录; 没有保存的帐号时会话已就绪, 返回 0
     */
    void autoLogin(ConfigCallback callback) {
        if (manager.agent.getLoggedInUser() == null) {
            // With no saved account, the result is code 0 with no user data.
            manager.dispatch(callback, new ApiResult<KSUserEntity>(0));
        } else {
            // AutoLoginResultCallback swaps in the session user on success.
            manager.agent.autoLogin(new AutoLoginResultCallback(manager, callback));
        }
    }

    /** 应用已初始化: 检查请求令牌后用输入的帐号登录 */
    void checkAppGate(KSUserEntity user, ConfigCallback callback) {
        manager.checkToken(new LoginWithUserCallback(manager, user, callback));
    }

    void loginWithUser(KSUserEntity user, ConfigCallback callback) {
        manager.agent.login(user, callback);
    }

    /** 应用已初始化: 检查请求令牌后注册 */
    void checkRegisterToken(KSUserEntity user, ConfigCallback callback) {
        manager.checkToken(new RegisterTokenCallback(manager, user, callback));
    }

    /** 令牌有效: 有手机号时按手机号注册, 否则按用户名注册 */
    void register(KSUserEntity user, ConfigCallback callback) {
        // A null or an empty telephone both choose the user name route.
        if (user.getTelephone() != null && !"".equals(user.getTelephone())) {
            manager.agent.register(user, callback);
        } else {
            manager.agent.registerUsername(user, callback);
        }
    }

    /** 令牌有效: 检查手机号是否已注册 */
    void checkPhone(KSUserEntity user, ConfigCallback callback) {
        // Reached from PhoneCheckTokenCallback after a code 0 token check.
        manager.agent.checkPhone(user, callback);
    }
}
