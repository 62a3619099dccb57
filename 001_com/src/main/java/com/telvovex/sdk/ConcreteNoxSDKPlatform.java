/*
 * Implements the public platform API and holds the state the SDK needs. init goes to
 * NoxSDKWrapper.initDetail; login and logout go through wrapper.loginEntry, and role reports and
 * payments through wrapper.gameEntry. Each call passes an EventCallback built from the game's
 * listener, which turns an ApiResult into a NoxEvent. The floating ball follows the session: it is
 * shown after a successful login and on resume while logged in, and closed on a successful logout,
 * on pause, on destroy and on SDK-side logout. noxDestroy clears the static instance, so the next
 * NoxSDKPlatform.init builds a fresh platform.
 */
package com.telvovex.sdk;

import android.app.Activity;
import android.content.Context;

import com.telvovex.sdk.common.action.PendingAction;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.NoxEventListener;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.stat.timer.AppTimeMgr;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;

/**
 * NoxSDKPlatform 的实现. 持有初始化状态与上下文; 登录、注销经 NoxSDKWrapper 的 loginEntry, 角色上报与支付经 gameEntry 进入.
 * 状态: 1001 无网络, 1004 初始化中, 1005 已就绪, 1006 失败.
 */
public final class ConcreteNoxSDKPlatform extends NoxSDKPlatform {

    /**
     * Only setStatus writes it and the constructor leaves it 0, so a new platform always goes
     * through initDetail on its first init.
     */
    private int status;
    private Context context;
    private KSAppEntity app;
    /**
     * Owns the user and payment contexts that login, logout, consume and role reports use; the
     * wrapper is built with the same object.
     */
    private NoxPayContext payContext;
    private NoxSDKWrapper wrapper;
    /**
     * Holds a single listener: a later registerLogoutListener replaces it, and null turns off
     * SDK-side logout notices.
     */
    private OnLogoutListener logoutListener;

    /**
     * The Activity is kept as the context for the floating ball and for initDetail.
     */
    ConcreteNoxSDKPlatform(Activity activity, KSAppEntity app) {
        this.context = activity;
        this.app = app;
        payContext = new NoxPayContext(activity, app);
        wrapper = new NoxSDKWrapper(this, payContext);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 已就绪或初始化中时直接返回当前状态, 否则开始初始化.
     */
    void init(final OnInitListener listener) {
        // Example: a second init while status is 1004 reports 1004 at once instead of starting
        // another run; any other value, such as 0 or 1006, initializes again.
        if (status == 1005 || status == 1004) {
            listener.finish(new NoxEvent<KSAppEntity>(status, ErrorMessages.getMessage(status), app));
            return;
        }
        // The callback carries app, so the listener's NoxEvent holds the app entity whatever the
        // outcome.
        wrapper.initDetail(context, new EventCallback<KSAppEntity>(listener, app));
    }

    @Override
    public void registerLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * 由 SDK 界面发起的注销, 交给 registerLogoutListener 注册的监听器.
     */
    public void notifyLogout(com.miralor.client.entity.KSUserEntity user) {
        // The ball is closed even when no logout listener is registered.
        closeBall();
        if (logoutListener != null) {
            // Code 0 with a null message; ErrorMessages isn't consulted on this path.
            logoutListener.finish(new NoxEvent<KSUserEntity>(0, null, toExport(user)));
        }
    }

    @Override
    public void noxLogin(final OnLoginListener listener) {
        // The login screen only opens when the wrapper runs this action; the EventCallback carries
        // no object, so events it sends have null data.
        wrapper.loginEntry(new PendingAction() {
            @Override
            public void run() {
                payContext.getUserContext().showLogin(new ConfigCallback<com.miralor.client.entity.KSUserEntity>() {
                    @Override
                    public void finish(ApiResult<com.miralor.client.entity.KSUserEntity> result) {
                        // On success (code 0) the ball is shown before the listener hears of the
                        // login.
                        if (result.getCode() == 0) {
                            showBall();
                        }
                        // The message is the result's own or, if that is null, the one for its
                        // code (see event); null user data gives a null exported user.
                        listener.finish(event(result, toExport(result.getData())));
                    }
                });
            }
        }, new EventCallback<KSUserEntity>(listener, null));
    }

    @Override
    public void noxLogout(final OnLogoutListener listener) {
        wrapper.loginEntry(new PendingAction() {
            @Override
            public void run() {
                payContext.getUserContext().logout(new ConfigCallback<com.miralor.client.entity.KSUserEntity>() {
                    @Override
                    public void finish(ApiResult<com.miralor.client.entity.KSUserEntity> result) {
                        // Same pattern as login: the ball is closed only when logout succeeds.
                        if (result.getCode() == 0) {
                            closeBall();
                        }
                        listener.finish(event(result, toExport(result.getData())));
                    }
                });
            }
        }, new EventCallback<KSUserEntity>(listener, null));
    }

    @Override
    public void noxCreateRole(final KSUserRoleEntity role, final OnCreateRoleListener listener) {
        // Creating a role and entering the game send the same RoleReport; the callback carries the
        // role, so events from the wrapper still hold it.
        wrapper.gameEntry(new RoleReport(role, listener), new EventCallback<KSUserRoleEntity>(listener, role));
    }

    @Override
    public void noxEntryGame(final KSUserRoleEntity role, final OnEntryListener listener) {
        wrapper.gameEntry(new RoleReport(role, listener), new EventCallback<KSUserRoleEntity>(listener, role));
    }

    @Override
    public void noxConsume(final KSConsumeEntity consume, final OnConsumeListener listener) {
        // One callback goes to both the payment flow and the wrapper, so the listener gets the
        // same NoxEvent form from either, always carrying the consume entity.
        final EventCallback<KSConsumeEntity> callback = new EventCallback<KSConsumeEntity>(listener, consume);
        wrapper.gameEntry(new PendingAction() {
            @Override
            public void run() {
                payContext.getPaymentContext().startConsume(consume, callback);
            }
        }, callback);
    }

    /**
     * SDK 没有自己的退出界面: 已就绪(玩家在游戏中)时返回 4102, 由游戏向玩家确认; 否则返回 0, 直接退出.
     */
    @Override
    public void noxExit(OnExitListener listener) {
        // Example: status 1005 gives 4102; 0, 1004 or 1006 gives 0. The event has no message.
        int code = status == 1005 ? 4102 : 0;
        listener.finish(new NoxEvent<KSAppEntity>(code, null, app));
    }

    /**
     * 回到前台: 已登录时显示悬浮球, 游戏计时继续. 登录成功的通知(LoginNotifier)也走这里.
     */
    @Override
    public void noxResume() {
        if (payContext.getUserContext().isLoggedIn()) {
            showBall();
        }
        AppTimeMgr.resume();
    }

    /**
     * 切到后台: 收起悬浮球, 游戏计时暂停.
     */
    @Override
    public void noxPause() {
        closeBall();
        AppTimeMgr.pause();
    }

    /**
     * 游戏销毁: 关闭悬浮球, 结束计时与支付服务, 释放平台; 之后需重新 init.
     */
    @Override
    public void noxDestroy() {
        closeBall();
        // Both the ball update and the manager's teardown run, in that order.
        FloatWindowManager.getInstance().onDestroy();
        AppTimeMgr.stop();
        payContext.getPaymentContext().resetSession();
        // Only clears the static reference: getInstance returns null until the next init, and this
        // object's fields are left as they are.
        NoxSDKPlatform.release();
    }

    private void showBall() {
        FloatWindowManager ball = FloatWindowManager.getInstance();
        // init runs with the platform's Activity on every call, before the update.
        ball.init(context);
        ball.updateUI(1);
    }

    private void closeBall() {
        FloatWindowManager ball = FloatWindowManager.getInstance();
        // A manager status of -1 skips the update, so closing then does nothing; any other status
        // gets updateUI(12).
        if (ball.getStatus() != -1) {
            ball.updateUI(12);
        }
    }

    static <T> NoxEvent<T> event(ApiResult result, T object) {
        // Example: code 1003 with a null message gives ErrorMessages.getMessage(1003); a non-null
        // result message is kept as is.
        String message = result.getMessage() != null ? result.getMessage() : ErrorMessages.getMessage(result.getCode());
        return new NoxEvent<T>(result.getCode(), message, object);
    }

    /**
     * Copies only uid, user name and access token from the internal entity into the exported one;
     * null in gives null out.
     */
    static KSUserEntity toExport(com.miralor.client.entity.KSUserEntity user) {
        if (user == null) {
            return null;
        }
        KSUserEntity entity = new KSUserEntity();
        entity.setUid(user.getUid());
        entity.setUserName(user.getUserName());
        entity.setAccessToken(user.getAccessToken());
        return entity;
    }

    /**
     * 把内部结果转成 NoxEvent 交给对外监听器.
     */
    static final class EventCallback<T> implements ConfigCallback {
        private final NoxEventListener<T> listener;
        private final T object;

        EventCallback(NoxEventListener<T> listener, T object) {
            this.listener = listener;
            this.object = object;
        }

        @Override
        public void finish(ApiResult result) {
            listener.finish(event(result, object));
        }
    }

    /**
     * 角色上报(bcode 50), 创建角色与进入游戏共用.
     */
    final class RoleReport implements PendingAction {
        private final KSUserRoleEntity role;
        private final NoxEventListener<KSUserRoleEntity> listener;

        RoleReport(KSUserRoleEntity role, NoxEventListener<KSUserRoleEntity> listener) {
            this.role = role;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The sixth argument is always null.
            payContext.reportRoleInfo(role.getRoleId(), role.getRoleName(), role.getRoleGrade(), role.getServerId(), role.getServerName(), null, role.getVip());
            // Code 0 is sent once reportRoleInfo returns, whatever it did.
            listener.finish(new NoxEvent<KSUserRoleEntity>(0, "角色上报完成", role));
        }
    }
}
