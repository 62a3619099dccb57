package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.PendingResult;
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

    /** 应用已初始化: 检查请求令牌后打开登录界面 */
    void checkAppActive(ConfigCallback callback) {
        manager.checkToken(new LoginCheckCallback(manager, callback));
    }

    /** 令牌有效: 打开登录界面, 界面关闭后执行登录后的步骤 */
    void checkLogin(ConfigCallback callback) {
        manager.showLogin(manager.buildResult(callback));
    }

    /** 令牌有效: 有自动登录帐号时自动登录, 否则打开登录框 */
    void autoLogin(ConfigCallback callback) {
        if (manager.agent.getLoggedInUser() == null) {
            manager.getHandler().obtainMessage(207, new PendingResult(null, manager.buildResult(callback)))
                    .sendToTarget();
        } else {
            manager.agent.autoLogin(new AutoLoginCallback2(manager, callback));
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
    void checkAppLogin(KSUserEntity user, ConfigCallback callback) {
        manager.checkToken(new ServerLoginCallback(manager, user, callback));
    }

    void checkServerLogin(KSUserEntity user, ConfigCallback callback) {
        if (user.getTelephone() != null && !"".equals(user.getTelephone())) {
            manager.agent.register(user, callback);
        } else {
            manager.agent.registerUsername(user, callback);
        }
    }

    void checkConfigLogin(KSUserEntity user, ConfigCallback callback) {
        manager.agent.checkPhone(user, callback);
    }

    void checkLoginFallback(ConfigCallback callback) {
        manager.agent.createGuest(callback);
    }
}
