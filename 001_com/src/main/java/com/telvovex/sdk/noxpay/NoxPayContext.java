/*
 * Root service of the SDK. Its constructor creates every sub-context, registers each one and
 * itself in AppContext under fixed keys, and then starts loading the locally stored config. Its
 * public methods forward to the sub-contexts, and logout walks every registered context to clear
 * its tokens. userContext and loaderContext are package-visible so the login callbacks in this
 * package can reach them.
 */
package com.telvovex.sdk.noxpay;

import android.content.Context;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.env.AppEnvironment;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.init.InitManager;
import com.telvovex.sdk.loader.LoaderContext;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.share.ShareService;
import com.telvovex.sdk.user.ClientContext;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 支付上下文，通过此上下文类返回的子上下文进行接口调用.
 */
public final class NoxPayContext extends BaseService {
    private InitManager initContext;
    ClientContext userContext;
    private ConfigContext configContext;
    private PaymentManager paymentContext;
    private PaymentContext wealthContext;
    private ShareService shareContext;

    LoaderContext loaderContext;

    /**
     * 
     * @param context Context的子类实例.
     * @param initContent 初始化信息.
     */
    public NoxPayContext(Context context, KSAppEntity initContent) {
        super(null, context, initContent);
        // environment is an inherited field, set here from the Android context before any
        // sub-context is built.
        environment = new AppEnvironment(context);

        initContext = new InitManager(this, context);
        AppContext.put("init_context", initContext);

        userContext = new ClientContext(this, context);
        AppContext.put("user_context", userContext);

        configContext = new ConfigContext(this, context);
        AppContext.put("config_context", configContext);

        paymentContext = new PaymentManager(this, context);
        AppContext.put("payment_context", paymentContext);

        wealthContext = new PaymentContext(this, context);
        AppContext.put("wealth_context", wealthContext);

        shareContext = new ShareService(this, context);
        AppContext.put("share_context", shareContext);

        loaderContext = new LoaderContext(this, context);
        AppContext.put("loader_context", loaderContext);

        // Registered after all sub-contexts, so every key already exists by the time this one is
        // added.
        AppContext.put("nox_pay_context", this);

        // 加载配置信息.
        ConfigReader reader = new ConfigReader(this.context);
        // Runs last in construction, so all sub-contexts exist when the result arrives. When
        // config.dat exists, the result arrives on a background thread.
        reader.loadConfig(new ConfigLoadCallback(this));
    }

    /**
     * 清除所有已注册上下文中的登录令牌.
     */
    public static void logout() {
        // Iterates every context registered in AppContext, including this one and each
        // sub-context; getUser must not return null for any of them.
        for (BaseService context : AppContext.getContexts().values()) {
            KSUserEntity user = context.getUser();
            user.setAccessToken(null);
            user.setRequestToken(null);
            context.setUser(user);
        }
    }

    /**
     * 登录接口.
     * 
     * @param callback 执行完该方法后执行的回调.
     */
    public final void login(final ConfigCallback callback) {
        userContext.login(callback);
    }

    /**
     * 初始化【APP】服务.
     */
    public final void init(final KSAppEntity ksAppEntity, final ConfigCallback callback) {
        // The caller's callback is wrapped in InitResultCallback, which receives the init result
        // first.
        initContext.init(ksAppEntity, new InitResultCallback(this, callback));
    }

    /**
     * 角色上报接口.
     * 
     * @param roleId 角色id.
     * @param roleName 角色名称.
     * @param roleGrade 角色等级.
     * @param serverId 服务器id.
     * @param serverName 服务器名称.
     * @param roleGender 角色性别.
     * @param otherInfo [自定义]其他扩展字段.
     */
    public final void reportRoleInfo(String roleId, String roleName, String roleGrade, String serverId, String serverName, String roleGender, String otherInfo) {
        // Builds key=value pairs separated by ###, starting with the current user's uid; null
        // arguments appear as the text null.
        String args = "uid=" + user.getUid() + "###" + "roleId=" + roleId + "###" + "roleName=" + roleName + "###" + "roleGrade=" + roleGrade + "###" + "serverId=" + serverId + "###"
                + "serverName=" + serverName + "###" + "roleGender=" + roleGender + "###" + "otherInfors=" + otherInfo;
        // Sent with report code 50.
        reporter.report("50", args);
    }

    public final ClientContext getUserContext() {
        return userContext;
    }

    public final PaymentManager getPaymentContext() {
        return paymentContext;
    }
}
