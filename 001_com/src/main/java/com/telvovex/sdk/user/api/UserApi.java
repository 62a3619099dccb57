/*
 * Turns each user account operation into one request. Every public method supplies only its
 * endpoint path, and the shared execute builds a UserRequest on the client context, tags it,
 * decides encryption from the session's access token and sends it through ApiClient. This class
 * keeps only the context.
 */
package com.telvovex.sdk.user.api;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.user.ClientContext;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户模块接口实现: 每个请求发往 HostConfig 中的通行证主机
 */
public final class UserApi {

    private ClientContext context;

    public UserApi(ClientContext context) {
        this.context = context;
    }

    private void execute(String path, KSUserEntity body, ResponseCallback<KSUserEntity> callback) {
        // A new request object is made per call, so tags and encryption settings never carry over
        // between calls.
        UserRequest request = new UserRequest(context, path);
        request.setRequestTag(SdkHelper.getCallerMethodName());
        // 未登录时没有访问令牌, 请求和返回都不加密
        String token = context.getUserEntity().getAccessToken();
        // The token is read at each call, so requests sent before login returns a token go
        // unencrypted, while later ones keep the request's default. Null and empty count the same.
        if (token == null || "".equals(token)) {
            request.disableEncryption();
        }
        ApiClient.getInstance(context).execute(request, body, callback);
    }

    /** 用户登录 */
    public final void login(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        // Login sends the user as given; the session's token decides encryption, not this body.
        execute("POST:https://passport.sdk.example/ws/user/login", user, callback);
    }

    /** 获取用户资料 */
    public final void fetchProfile(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/profile", user, callback);
    }

    /** 检测手机号是否已注册 */
    public final void checkPhone(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/phone/check", user, callback);
    }

    /** 发送手机验证码 */
    public final void resetPasswordByPhone(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        // ClientContext sends every verification code request here, including bind and sign-up
        // codes.
        execute("POST:https://passport.sdk.example/ws/user/phone/code", user, callback);
    }

    /** 手机号注册 */
    public final void register(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        // Phone registration: LoginFlow.register chooses between this and registerUsername by
        // whether a telephone is set.
        execute("POST:https://passport.sdk.example/ws/user/register/phone", user, callback);
    }

    /** 创建游客帐号 */
    public final void createGuest(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/guest", user, callback);
    }

    /** 修改密码 */
    public final void editPassword(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/password/edit", user, callback);
    }

    /** 用户名注册 */
    public final void registerUsername(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/register/username", user, callback);
    }

    /** 找回密码 */
    public final void findPassword(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/password/find", user, callback);
    }

    /** 绑定手机号 */
    public final void bindPhone(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/phone/bind", user, callback);
    }

    /** 同步当前用户资料 */
    public final void updateUserInfo(KSUserEntity user, ResponseCallback<KSUserEntity> callback) {
        execute("POST:https://passport.sdk.example/ws/user/update", user, callback);
    }

    /** 会话: 最后一次登录成功的帐号和请求令牌 */
    public final void loadAccounts(ResponseCallback<KSUserEntity> callback) {
        // No body is sent for this request.
        execute("POST:https://passport.sdk.example/ws/user/account/last", null, callback);
    }

    /**
     * Public; ClientContext also uses it for the anti-indulgence request.
     */
    public static final class UserRequest extends ApiTask<KSUserEntity, KSUserEntity> {
        public UserRequest(BaseService service, String path) {
            super(service, path);
        }
    }
}
