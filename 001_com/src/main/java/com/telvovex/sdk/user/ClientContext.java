/*
 * Serves as the user-side service through which login, automatic login, registration and account
 * requests pass. Most entry points first wait for app init and/or check the request token, then
 * hand a checking callback on to LoginFlow, which calls UserManager, and screens open through
 * DialogHelper. Results are mostly delivered through dispatch, which posts a PendingResult to a
 * main-looper handler so callbacks run on the main thread. The current user entity is shared with
 * every context registered in AppContext through update.
 */
package com.telvovex.sdk.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvovex.sdk.ConcreteNoxSDKPlatform;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.result.PendingResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.init.InitManager;
import com.telvovex.sdk.init.auth.AuthResponseCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.user.store.UserStore;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.user.api.ApiClient;
import com.telvovex.sdk.user.api.UserApi;
import com.miralor.client.entity.KSUserCheckEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;

import java.lang.ref.WeakReference;

/**
 * 用户上下文: 登录、自动登录、注册等用户流程的入口. 请求交给 UserManager, 界面经 DialogHelper 打开,
 * 结果经本上下文的 Handler 在主线程交给回调.
 */
public final class ClientContext extends BaseService {

    /**
     * 云手机的本地配置, 有配置时用户模块不启动插件
     */
    private static String localConfig;

    /**
     * Does the requests, and is built last in the constructor with the app entity known at that
     * point.
     */
    UserManager agent;
    /**
     * Holds the flow steps that the checking callbacks call once their check passes.
     */
    final LoginFlow flow;
    /**
     * 检查失败时上报的错误码
     */
    int defaultCode = 1103;
    /**
     * 登录结果交给调用者之后再通知的回调, 可为空
     */
    ConfigCallback loginCallback;
    private UserStore.Database database;

    public ClientContext(BaseService parent, Context context) {
        super(parent, context);
        // The handler must exist before anything calls dispatch, which posts to it.
        handler = new UserHandler(this);
        flow = new LoginFlow(this);
        agent = new UserManager(this, context, getAppEntity());
    }

    public static void setLocalConfig(String config) {
        localConfig = config;
    }

    public static boolean isDisabled() {
        // Any non-null config counts, whatever its content.
        return localConfig != null;
    }

    /**
     * 本地用户数据库
     */
    public UserStore.Database getDatabase() {
        // Built on first use and then reused for the life of this context.
        if (database == null) {
            database = new UserStore.Database(getContext());
        }
        return database;
    }

    /**
     * 结果经 Handler 在主线程交给回调
     */
    void dispatch(ConfigCallback callback, ApiResult result) {
        // Code, data and callback travel in the PendingResult, and the message is copied
        // separately.
        PendingResult pending = new PendingResult(result.getCode(), result.getData(), callback);
        pending.setMessage(result.getMessage());
        // What 111 makes UserHandler deliver the result on the main looper.
        handler.obtainMessage(111, pending).sendToTarget();
    }

    public boolean isLoggedIn() {
        String token = getUser().getAccessToken();
        // An empty token counts as logged out, the same as null.
        return token != null && !"".equals(token);
    }

    public boolean isProfileLoaded() {
        // The user type is filled in when FetchProfileCallback takes in a profile reply.
        return getUser().getUserType() != null;
    }

    /**
     * 更新当前用户
     */
    public void update(KSUserEntity user) {
        setUser(user);
        // The same entity object is set on every registered context, so later changes to it show
        // everywhere.
        for (BaseService service : AppContext.getContexts().values()) {
            service.setUser(user);
        }
    }

    void saveSession(KSUserEntity user) {
        update(user);
    }

    /**
     * 会话的请求令牌已过期时先刷新令牌, 否则直接继续
     */
    void checkToken(ConfigCallback next) {
        Long expires = getUser().getRequestTokenExpires();
        // Expiry is in milliseconds, and an equal time counts as expired: expires 5000 with now at
        // 5000 refreshes. A null expiry never refreshes.
        if (expires != null && expires <= System.currentTimeMillis()) {
            refresh(next);
        } else {
            // The callback is called synchronously on the current thread, not posted.
            next.finish(new ApiResult<KSUserEntity>(0));
        }
    }

    /**
     * 刷新请求令牌
     */
    void refresh(ConfigCallback callback) {
        // The holder carries this context and the callback through the account load.
        agent.loadAccount(new TokenSaveCallback(new UserManagerHolder(this, callback)));
    }

    /**
     * 登录界面关闭后的步骤: 成功时检查手机绑定、弹出活动, 再把结果交给回调
     */
    ConfigCallback buildResult(ConfigCallback callback) {
        // The bind alert text is read from resources now and carried in the callback.
        return new TelephoneCheckCallback(this, callback, getContext().getString(R.string.user_bind_alert));
    }

    void finishTelephoneCheck(ConfigCallback callback) {
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
        result.setData(getLoginUser());
        // This always starts from code 0: the launch check runs first, then LoginResultNotifier
        // reports to the callback.
        new LaunchCheckCallback(this, new LoginResultNotifier(this, callback)).finish(result);
    }

    void fetchUserInfo(KSUserEntity user, ConfigCallback callback) {
        agent.fetchProfile(callback);
    }

    /**
     * 交给游戏的登录结果: uid、用户名和访问令牌
     */
    KSUserEntity getLoginUser() {
        // Only the uid, user name, access token and telephone are copied into a new entity, so
        // other session fields, such as the password, stay unset.
        KSUserEntity user = new KSUserEntity();
        user.setUid(getUser().getUid());
        user.setUserName(getUser().getUserName());
        user.setAccessToken(getUser().getAccessToken());
        user.setTelephone(getUser().getTelephone());
        return user;
    }

    /**
     * 打开登录界面: 有自动登录帐号时打开自动登录界面, 否则打开登录框
     */
    void openLogin(ConfigCallback callback) {
        KSUserEntity saved = agent.getLoggedInUser();
        if (saved != null) {
            // The saved user name is put on the session user before the auto-login view opens.
            getUser().setUserName(saved.getUserName());
            DialogHelper.getInstance().show(getContext(), ViewType.VIEW_TYPE_AUTO_LOGIN, null, callback);
        } else {
            DialogHelper.getInstance().show(getContext(), ViewType.VIEW_TYPE_LOGIN, null, callback);
        }
    }

    /**
     * 会话登录(初始化之后): 应用已初始化且请求令牌有效时返回 0 和当前用户, 不打开界面
     */
    public void login(ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_login");
        ((InitManager) AppContext.get("init_context")).awaitInit(new AppCheckCallback(this, callback));
    }

    /**
     * 用户登录: 已登录时直接返回当前用户, 否则打开登录界面. 结果为 0 时带 uid、用户名和访问令牌, 取消时为 1116
     */
    public void showLogin(ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_show_login");
        if (isLoggedIn()) {
            // A logged-in session skips both the token check and the login screen.
            ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
            result.setData(getLoginUser());
            dispatch(callback, result);
        } else {
            // When logged out, the token is refreshed if due, and then LoginCheckFallbackCallback
            // carries on.
            checkToken(new LoginCheckFallbackCallback(this, callback));
        }
    }

    /**
     * 用输入的帐号登录
     */
    public void login(KSUserEntity user, ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_login_user");
        ((InitManager) AppContext.get("init_context")).awaitInit(new AppGateCallback(this, user, callback));
    }

    /**
     * 用保存的自动登录帐号登录; 没有保存的帐号时只保留会话, 返回 0
     */
    public void autoLogin(ConfigCallback callback) {
        ErrorLogger.getInstance().track("ctx_auto_login");
        // The token check runs before AutoLoginCallback takes over.
        checkToken(new AutoLoginCallback(this, callback));
    }

    public void createGuest(ConfigCallback callback) {
        agent.createGuest(callback);
    }

    /**
     * 注册: 有手机号时按手机号注册, 否则按用户名注册
     */
    public void registerUser(KSUserEntity user, ConfigCallback callback) {
        ((InitManager) AppContext.get("init_context")).awaitInit(new RegisterInitCallback(this, user, callback));
    }

    public void checkPhoneExist(KSUserEntity user, ConfigCallback callback) {
        // The token check comes first, and on failure PhoneCheckTokenCallback reports 1103
        // straight to the callback.
        checkToken(new PhoneCheckTokenCallback(this, user, callback));
    }

    /**
     * 发送手机验证码(注册、找回密码、绑定手机)
     */
    public void sendVerifyCode(KSUserEntity user, ConfigCallback callback) {
        // Every code request, whatever its purpose, uses the same resetPasswordByPhone request.
        agent.resetPasswordByPhone(user, callback);
    }

    public void sendBindCode(KSUserEntity user, ConfigCallback callback) {
        sendVerifyCode(user, callback);
    }

    public void submitFindPassword(KSUserEntity user, ConfigCallback callback) {
        agent.findPassword(user, callback);
    }

    public void changePassword(KSUserEntity user, ConfigCallback callback) {
        agent.editPassword(user, callback);
    }

    public void submitBindTel(KSUserEntity user, ConfigCallback callback) {
        agent.bindPhone(user, callback);
    }

    public void fetchProfile(ConfigCallback callback) {
        agent.fetchProfile(callback);
    }

    /**
     * 读取本地保存的帐号列表
     */
    public void queryLocalUsers(ConfigCallback callback) {
        agent.loadLocalUsers(callback);
    }

    public void logout(ConfigCallback callback) {
        agent.logout(callback);
    }

    /**
     * SDK 界面中注销后, 通知游戏注册的注销监听
     */
    public void handleLogout(ApiResult<KSUserEntity> result) {
        NoxSDKPlatform platform = NoxSDKPlatform.getInstance();
        // With no platform instance nothing is notified, and the cast expects the concrete
        // platform class.
        if (platform != null) {
            ((ConcreteNoxSDKPlatform) platform).notifyLogout(result.getData());
        }
    }

    /**
     * 登录后的用户校验(实名、防沉迷): 0 或 10160 时可接着心跳, 其余结果码由回调提示
     */
    public void checkUser(ConfigCallback callback) {
        KSUserCheckEntity entity = new KSUserCheckEntity();
        entity.setUid(getUser().getUid());
        entity.setAccessToken(getUser().getAccessToken());
        // The app id is null when there is no app entity.
        entity.setAppId(getAppEntity() == null ? null : getAppEntity().getAppId());
        ApiClient.getInstance(this).execute(new CheckRequest(this, "POST:https://passport.sdk.example/ws/user/check"),
                entity, new AuthResponseCallback<KSUserCheckEntity>(callback));
    }

    /**
     * 在线心跳; limited 为上次校验返回 10160 (受限但可继续), 本请求不另带此标记
     */
    public void heartBeat(boolean limited, KSUserHeartBeatEntity entity, ConfigCallback callback) {
        ApiClient.getInstance(this).execute(new HeartBeatRequest(this, "POST:https://passport.sdk.example/ws/user/heartbeat"),
                entity, new AuthResponseCallback<KSUserHeartBeatEntity>(callback));
    }

    /**
     * 防沉迷提示后向服务器确认当前用户
     */
    public void submitAntiIndulgence(ConfigCallback callback) {
        // The body is the trimmed login copy from getLoginUser.
        ApiClient.getInstance(this).execute(new UserApi.UserRequest(this, "POST:https://passport.sdk.example/ws/user/antiIndulgence"),
                getLoginUser(), new AuthResponseCallback<KSUserEntity>(callback));
    }

    static final class CheckRequest extends ApiTask<KSUserCheckEntity, KSUserCheckEntity> {
        CheckRequest(BaseService service, String path) {
            super(service, path);
        }
    }

    static final class HeartBeatRequest extends ApiTask<KSUserHeartBeatEntity, KSUserHeartBeatEntity> {
        HeartBeatRequest(BaseService service, String path) {
            super(service, path);
        }
    }

    /**
     * Runs on the main looper and holds the context weakly, so queued messages do not keep it
     * alive.
     */
    static final class UserHandler extends Handler {
        private WeakReference<ClientContext> contextRef;

        UserHandler(ClientContext context) {
            super(Looper.getMainLooper());
            contextRef = new WeakReference<ClientContext>(context);
        }

        @Override
        public final void handleMessage(Message msg) {
            ClientContext context = contextRef.get();
            // Every message is expected to carry a PendingResult in obj.
            PendingResult pending = (PendingResult) msg.obj;
            switch (msg.what) {
                case 106:
                case 111:
                case 115:
                    // These three codes are handled alike: the pending result is turned back into
                    // an ApiResult and delivered to its callback.
                    pending.deliver(pending.toResult());
                    break;
                case 207:
                    // 207 opens the login screen on the main thread with the pending callback.
                    context.openLogin(pending.getCallback());
                    break;
                case 206:
                    // 206 shows the bind screen with the text stored under bindAlertText, and
                    // closing it continues through BindTelDoneCallback.
                    DialogHelper.getInstance().showBindTel(context.getContext(),
                            pending.getExtra("bindAlertText"), new BindTelDoneCallback(context, pending.getCallback()));
                    break;
                // Other codes are dropped.
                default:
                    break;
            }
        }
    }
}
