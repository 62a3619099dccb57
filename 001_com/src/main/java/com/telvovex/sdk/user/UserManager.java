/*
 * Entry point for account operations. Each public method prepares a KSUserEntity, usually copying
 * the request or access token from the shared current user held by clientContext, and calls the
 * matching UserApi request. A callback for that operation then calls dispatch on the listener.
 * Login, auto-login, registration and logout change the current user object in place, and the
 * callbacks in this package read it later, so its fields are set before each request is sent.
 * Local persistence goes through userStore, which the getters read directly and the callbacks
 * write from background threads.
 */
package com.telvovex.sdk.user;

import android.content.Context;

import com.telvovex.sdk.common.BaseApiManager;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.user.api.UserApi;
import com.telvovex.sdk.user.store.UserState;
import com.telvovex.sdk.user.store.UserStore;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 用户管理模块
 */
public final class UserManager extends BaseApiManager<ClientContext> {
    // 本地用户数据库
    UserStore userStore = null;
    // 用户模块接口实现
    protected UserApi api;

    public UserManager(ClientContext context, Context dialogContext, KSAppEntity appInfo) {
        super(context, dialogContext, appInfo);
        this.api = new UserApi(context);
        this.handler = context.getHandler();
        // The store is opened on the context's database; the callbacks and threads in this package
        // reach it through this field, so it must exist before any request is sent.
        this.userStore = new UserStore(context, context.getDatabase());
    }

    /**
     * 通知用户登录成功
     * 
     * @param code
     * @param listener
     */
    void notifyLoginSuccess(int code, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_onloginsuccess");
        KSUserEntity currentUser = clientContext.getUser();
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(code);
        // 把当前用户信息返回
        KSUserEntity topUser = new KSUserEntity();
        topUser.setUid(currentUser.getUid());
        topUser.setAccessToken(currentUser.getAccessToken());
        topUser.setTelephone(currentUser.getTelephone());
        result.setData(topUser);
        dispatch(listener, result);
    }

    /**
     * 登录失败，错误码为1113时交由客户端上下文处理
     * 
     * @param response
     * @param listener
     */
    void notifyLoginFailure(ApiResponse<KSUserEntity> response, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_onloginfail");
        // For code 1113 nothing is dispatched here; instead the context's refresh is started with
        // a ReloginCallback that holds the listener. The report below is sent in both branches.
        if (response.getCode() == 1113) {
            clientContext.refresh(new ReloginCallback(this, listener));
        } else {
            dispatch(listener, new ApiResult(response.getCode()));
        }
        reporter.report("03");
    }

    /**
     * 处理登录请求的返回结果
     * 
     * @param response
     * @param listener
     */
    void onLoginResponse(ApiResponse<KSUserEntity> response, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_onlogin");
        int code = response.getCode();
        List<KSUserEntity> list = response.getList();
        // A non-empty list counts as success whatever the code is, and that code is still passed
        // to the success result; a null or empty list goes to notifyLoginFailure.
        if (list != null && !list.isEmpty()) {
            KSUserEntity entity = list.get(0);
            // 更新当前用户的登录信息
            KSUserEntity currentUser = clientContext.getUser();
            currentUser.setAccessToken(entity.getAccessToken());
            currentUser.setAccessTokenExpires(entity.getAccessTokenExpires());
            currentUser.setUid(entity.getUid());
            // The snapshot joins the name, password and telephone set earlier by login or
            // autoLogin with the uid and token just received.
            KSUserEntity localUser = new KSUserEntity();
            localUser.setUid(currentUser.getUid());
            localUser.setUserName(currentUser.getUserName());
            localUser.setPassword(currentUser.getPassword());
            localUser.setTelephone(currentUser.getTelephone());
            localUser.setAccessToken(currentUser.getAccessToken());
            // With a non-empty password, the success notice is left to UserProfileCallback after
            // the profile fetch; without one, the listener is told at once. In both cases the "02"
            // report is sent right away.
            if (localUser.getPassword() != null && !"".equals(localUser.getPassword())) {
                // 有密码时先获取用户信息
                api.fetchProfile(localUser, new UserProfileCallback(this, localUser, currentUser, code, listener));
            } else {
                notifyLoginSuccess(code, listener);
            }
            reporter.report("02");
        } else {
            notifyLoginFailure(response, listener);
        }
    }

    /**
     * 找回密码失败
     * 
     * @param response
     * @param listener
     */
    void notifyFindPasswordFailure(ApiResponse<KSUserEntity> response, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_find_pswd_fail");
        // Both failure notices pair the server's code with its message from ErrorMessages; only
        // the bind-phone notice also sends a report.
        dispatch(listener, new ApiResult(response.getCode(), ErrorMessages.getMessage(response.getCode())));
    }

    /**
     * 绑定手机号失败
     * 
     * @param response
     * @param listener
     */
    void notifyBindPhoneFailure(ApiResponse<KSUserEntity> response, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_sub_bindtel_fail");
        dispatch(listener, new ApiResult(response.getCode(), ErrorMessages.getMessage(response.getCode())));
        reporter.report("04", null, "2");
    }

    /**
     * 返回登录成功的用户
     */
    public final KSUserEntity getLoggedInUser() {
        KSUserEntity userEntity = null;
        ErrorLogger.getInstance().track("uagt_galu");
        // Returns null unless the store holds a user whose status is exactly 1;
        // getLastLoggedInUser drops that status check.
        UserState userState = userStore.getState();
        // 没有成功登录的用户时返回空
        if (userState == null || userState.getUser() == null || userState.getStatus() != 1) {
            ErrorLogger.getInstance().track("uagt_galu_rt_null");
            return null;
        }
        userEntity = userState.getUser();
        // 如果当前有登录用户返回用户名
        String loggedName = "";
        // The user name is replaced by the first non-empty of telephone, email and stored user
        // name: with a null telephone and a set email, the email is used, and with both empty the
        // stored name stays, even if null. The entity from the state is changed in place.
        if (userEntity.getTelephone() != null && !"".equals(userEntity.getTelephone())) {
            loggedName = userEntity.getTelephone();
        } else if (userEntity.getEmail() != null && !"".equals(userEntity.getEmail())) {
            loggedName = userEntity.getEmail();
        } else {
            loggedName = userEntity.getUserName();
        }
        userEntity.setUserName(loggedName);
        ErrorLogger.getInstance().track("uagt_galu_rt_ok");
        return userEntity;
    }

    /**
     * 加载最后一次登录成功的帐号信息。
     * 
     * @param listener
     */
    public final void loadAccount(ConfigCallback listener) {
        // LoginCallback hands the first account of the reply to the listener; the current user is
        // not touched.
        api.loadAccounts(new LoginCallback(this, listener));
    }

    /**
     * 用户登录。
     * 
     * @param userEntity
     * @param listener
     */
    public final void login(KSUserEntity userEntity, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_login");
        // The current user gets the entered name, password and telephone, and its access token is
        // cleared before the request, because onLoginResponse reads these fields when it builds
        // the local snapshot.
        KSUserEntity mainCurrentUser = clientContext.getUser();
        mainCurrentUser.setUserName(userEntity.getUserName());
        mainCurrentUser.setPassword(userEntity.getPassword());
        mainCurrentUser.setTelephone(userEntity.getTelephone());
        mainCurrentUser.setAccessToken(null);
        // The caller's own entity is sent, so the request token is written into that object.
        userEntity.setRequestToken(mainCurrentUser.getRequestToken());
        api.login(userEntity, new ForwardCallback(this, listener));
    }

    /**
     * 返回最后一次登录成功的用户
     */
    public final KSUserEntity getLastLoggedInUser() {
        KSUserEntity userEntity = null;
        ErrorLogger.getInstance().track("uagt_gllu");
        UserState userState = userStore.getState();
        // Unlike getLoggedInUser, any stored user is returned whatever its status; only a missing
        // state or user gives null.
        if (userState == null) {
            ErrorLogger.getInstance().track("uagt_gllu_rt_null");
            return null;
        }
        userEntity = userState.getUser();
        if (userEntity == null) {
            ErrorLogger.getInstance().track("uagt_gllu_rt_null");
            return null;
        }
        // 如果当前有登录用户返回用户名
        String loggedName = "";
        if (userEntity.getTelephone() != null && !"".equals(userEntity.getTelephone())) {
            loggedName = userEntity.getTelephone();
        } else if (userEntity.getEmail() != null && !"".equals(userEntity.getEmail())) {
            loggedName = userEntity.getEmail();
        } else {
            loggedName = userEntity.getUserName();
        }
        userEntity.setUserName(loggedName);
        ErrorLogger.getInstance().track("uagt_gllu_rt_ok");
        return userEntity;
    }

    /**
     * 自动登录。
     * 
     * @param listener
     */
    public final void autoLogin(ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_autologin");
        KSUserEntity userEntity = null;
        // A missing logged-in user, a null password or any exception while reading the store all
        // end with code 1122 and no request; an empty password is let through.
        try {
            // 获取最后一次登录帐号
            userEntity = getLoggedInUser();

            if (userEntity == null || userEntity.getPassword() == null) {
                dispatch(listener, new ApiResult(1122));
                return;
            }
        } catch (Exception e) {
            dispatch(listener, new ApiResult(1122));
            return;
        }

        // The stored account's fields are copied onto the current user before the request. The
        // user name copied here is the display name chosen by getLoggedInUser, so it is the
        // telephone or email when one is set.
        KSUserEntity mainCurrentUser = clientContext.getUser();
        userEntity.setRequestToken(mainCurrentUser.getRequestToken());
        // 设置当前用户信息
        mainCurrentUser.setUserName(userEntity.getUserName());
        mainCurrentUser.setPassword(userEntity.getPassword());
        mainCurrentUser.setTelephone(userEntity.getTelephone());
        mainCurrentUser.setUid(userEntity.getUid());
        // 调用登陆用户名逻辑
        api.login(userEntity, new LoginForwardCallback(this, listener));
    }

    /**
     * 检测手机号是否已经存在
     * 
     * @param user
     * @param listener
     */
    public final void checkPhone(KSUserEntity user, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_ck_ph");
        // 构造请求Token和用户名传递到后台进行验证
        user.setRequestToken(clientContext.getUser().getRequestToken());
        api.checkPhone(user, new PhoneCheckCallback(this, listener));
    }

    /**
     * 获取用户信息
     * 
     * @param listener
     */
    public final void fetchProfile(ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_userprofile");
        // 构造请求Token和用户名传递到后台进行验证
        KSUserEntity userEntity = new KSUserEntity();
        userEntity.setAccessToken(clientContext.getUser().getAccessToken());
        userEntity.setUid(clientContext.getUser().getUid());

        api.fetchProfile(userEntity, new FetchProfileCallback(this, listener));
    }

    /**
     * 手机重置登录密码
     * 
     * @param user
     * @param listener
     */
    public final void resetPasswordByPhone(KSUserEntity user, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_ph_pswd");
        // 构造请求Token和Account传递到后台进行验证
        KSUserEntity userEntity = new KSUserEntity();
        userEntity.setRequestToken(clientContext.getUser().getRequestToken());
        // The telephone falls back to the current user's number when the argument is null or has a
        // null or empty telephone; for example, resetPasswordByPhone(null, l) sends the number
        // held by the current user.
        if (user == null || user.getTelephone() == null || "".equals(user.getTelephone())) {// 用户NULL
                                                                                            // 从当前用户中取
            userEntity.setTelephone(clientContext.getUser().getTelephone());
        } else {
            userEntity.setTelephone(user.getTelephone());
        }

        api.resetPasswordByPhone(userEntity, new PhonePasswordCallback(this, listener));
    }

    /**
     * 用户注销。
     */
    public final void logout(ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_logout");

        // 获取当前用户信息
        KSUserEntity currentUser = clientContext.getUser();
        KSUserEntity logoutUser = new KSUserEntity();
        // The uid is taken before the context is updated, so the listener still learns which user
        // logged out.
        KSUserEntity dispatchUser = new KSUserEntity();
        dispatchUser.setUid(currentUser.getUid());

        // 设置请求Token信息
        logoutUser.setRequestToken(currentUser.getRequestToken());
        logoutUser.setRequestTokenExpires(currentUser.getRequestTokenExpires());

        // 更新当前用户信息
        clientContext.update(logoutUser);
        // 删除自动登录的用户信息
        try {
            // A return of -1 or an exception is only logged; logout goes on and still dispatches
            // code 0 and reports.
            if (userStore.deleteAutoLogin() == -1) {
                Logger.error("user_db", "delete auto login fail!");
            }
        } catch (Exception e) {
            Logger.error("user_db", "delete auto login fail!");
        }
        DialogHelper.dismiss(this.context);

        // 返回结果
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
        result.setData(dispatchUser);
        dispatch(listener, result);
        ErrorLogger.getInstance().track("uagt_logout_ok");
        reporter.report("28");
    }

    /**
     * 注册新用户。
     * 
     * @param userEntity
     * @param listener
     */
    public final void register(KSUserEntity userEntity, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_sub_reg");
        KSUserEntity mainCurrentUser = clientContext.getUser();
        // The password goes onto the current user so RegisterCallback can move it into the stored
        // copy. The telephone is filled in from the current user when the argument's is null or
        // empty, then written back, so both objects hold the same number.
        mainCurrentUser.setPassword(userEntity.getPassword());

        if (userEntity.getTelephone() == null || "".equals(userEntity.getTelephone())) {// 用户NULL
            // 从当前用户中取
            userEntity.setTelephone(mainCurrentUser.getTelephone());
        }
        mainCurrentUser.setTelephone(userEntity.getTelephone());
        userEntity.setRequestToken(mainCurrentUser.getRequestToken());
        api.register(userEntity, new RegisterCallback(this, listener));
    }

    /**
     * 匿名用户接口
     * 
     * @param listener
     */
    public final void createGuest(ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_newguest");
        KSUserEntity user = new KSUserEntity();
        // Only the request token is sent for a guest.
        user.setRequestToken(clientContext.getUser().getRequestToken());
        api.createGuest(user, new GuestRegisterCallback(this, listener));
    }

    /**
     * 修改密码
     * 
     * @param userEntity
     *            包含新密码的用户信息
     * @param listener
     *            回调
     */
    public final void editPassword(KSUserEntity userEntity, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_edit_pswd");
        // EditPasswordCallback keeps this same entity, and its success path stores that entity's
        // new password locally.
        api.editPassword(userEntity, new EditPasswordCallback(this, userEntity, listener));
    }

    /**
     * @Name:loadLocalUsers
     * @Description:读取本地保存下来的用户
     * @Parameter:listener 监听器
     */
    public final void loadLocalUsers(ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_qlul");
        // The work runs on a DedupUserListThread, so this returns before the listener hears
        // anything.
        DedupUserListThread thread = new DedupUserListThread(this, listener);
        thread.start();
    }

    /**
     * @Name:registerUsername
     * @Description:用户名注册
     * @Parameter:用户的User对象
     * @Parameter:listener 监听器
     */
    public final void registerUsername(KSUserEntity user, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_register_uname");
        api.registerUsername(user, new RegisterUsernameCallback(this, user, listener));
    }

    /**
     * 找回密码
     * 
     * @param userEntity
     * @param listener
     */
    public final void findPassword(KSUserEntity userEntity, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_sub_find_pswd");
        api.findPassword(userEntity, new FindPasswordCallback(this, userEntity, listener));
    }

    /**
     * 当前用户绑定手机号。
     * 
     * @param userEntity
     * @param listener
     */
    public final void bindPhone(KSUserEntity userEntity, ConfigCallback listener) {
        ErrorLogger.getInstance().track("uagt_sub_bindtel");
        KSUserEntity mainCurrentUser = clientContext.getUser();
        // Request token, access token and uid are written into the caller's entity from the
        // current user, so the binding applies to whoever is the current user.
        userEntity.setRequestToken(mainCurrentUser.getRequestToken());
        userEntity.setAccessToken(mainCurrentUser.getAccessToken());
        userEntity.setUid(mainCurrentUser.getUid());
        api.bindPhone(userEntity, new BindTelephoneCallback(this, listener));
    }
}
