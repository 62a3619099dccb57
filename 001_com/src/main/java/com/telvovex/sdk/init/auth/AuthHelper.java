/*
 * Starts the server-side app checks through TaskLauncher. Each check uses an AppAuthQuery built on
 * InitManager and an AuthResponseCallback, which reports the code, the message and the first
 * returned entity to the caller's ConfigCallback. init sends the manager's app entity, and
 * thirdPartyLogin sends the entity it is given.
 */
package com.telvovex.sdk.init.auth;

import com.telvovex.sdk.common.token.TaskLauncher;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.init.InitManager;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSThirdAppEntity;

/**
 * 应用认证: 向服务器校验应用(appId / appKey), 结果码 0 为通过.
 */
public final class AuthHelper {

    private InitManager manager;

    public AuthHelper(InitManager manager) {
        this.manager = manager;
    }

    /**
     * 初始化认证, 请求体为应用信息.
     */
    public final void init(ConfigCallback callback) {
        new TaskLauncher<KSAppEntity, KSAppEntity>(
                AppAuthQuery.create(manager, "POST:https://passport.sdk.example/ws/app/init", KSAppEntity.class),
                manager.getAppEntity(), new AuthResponseCallback<KSAppEntity>(callback)).execute();
    }

    /**
     * 第三方应用登录.
     */
    public final void thirdPartyLogin(KSThirdAppEntity app, String loginType, ConfigCallback callback) {
        // This mutates the caller's entity: loginType is put into its param map before sending and
        // replaces any earlier value under that key.
        app.getThirdParamMap().put("loginType", loginType);
        new TaskLauncher<KSThirdAppEntity, KSThirdAppEntity>(
                AppAuthQuery.create(manager, "POST:https://passport.sdk.example/ws/app/thirdLogin", KSThirdAppEntity.class),
                app, new AuthResponseCallback<KSThirdAppEntity>(callback)).execute();
    }
}
