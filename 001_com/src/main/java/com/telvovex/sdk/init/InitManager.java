/*
 * Tracks one initialization state (1003 at start, 1006 after failure, 1005 after success) and
 * reports results through the supplied callbacks. init stores the app entity, starts
 * authentication through a new AuthHelper whose result goes to InitRequestCallback, and saves
 * basic app info. onInitSuccess and onInitFailed set the state, submit a point log and deliver the
 * result. thirdPartyLogin reuses the AuthHelper from init when one exists.
 */
package com.telvovex.sdk.init;

import android.content.Context;

import com.telvovex.lib.props.PropertiesLibrary;
import com.telvovex.sdk.bundle.BundleContext;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.component.BaseComponent;
import com.telvovex.sdk.common.error.ErrorInfo;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.init.auth.AuthHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stat.point.PointAction;
import com.telvovex.sdk.store.AppInfoStore;
import com.telvovex.sdk.user.ClientContext;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSThirdAppEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化管理类。负责初始化，登录，检查本地是否是登录状态
 */

public final class InitManager extends BaseComponent {
    private AuthHelper authHelper;
    int status = 1003;


    public InitManager(BaseService parent, Context context) {
        super(parent, context);
    }

    /**
     * 初始化失败处理
     */
    void onInitFailed(ErrorInfo error, ConfigCallback callback) {
        // Any failure maps to code 1006 with the error's message, and the same message goes into
        // the failure point log.
        ApiResult result = new ApiResult<>(1006, error.getMessage());
        status = 1006;
        pointLogger.submit(pointLogger.build(PointAction.INIT, KSPointLogEntity.NoxActionStatus.FAILURE, error.getMessage()));
        deliver(callback, result);
    }

    /**
     * 初始化成功处理
     */
    void onInitSuccess(ConfigCallback callback) {
        ApiResult result = new ApiResult<>(1005);
        result.setData(appEntity);
        // The bundle starts only when a user context is registered, ClientContext is not disabled
        // and a bundle context exists. Otherwise success is still reported.
        if (AppContext.get("user_context") != null && !ClientContext.isDisabled()) {
            BundleContext bundle = (BundleContext) AppContext.get("bundle_context");
            if (bundle != null) {
                bundle.start();
            }
        }
        // A null extra-properties object is sent as an empty string.
        String extra = getExtraProperties() == null ? "" : getExtraProperties().toString();
        try {
            PropertiesLibrary.doSubmitProperties(getContext(), getBaseProperties().toString(), extra, null);
        } catch (Exception e) {
            // 属性上报失败不影响初始化结果
        }
        // status becomes 1005 only after the bundle and property steps, so isInitialized stays
        // false until just before the log and delivery.
        status = 1005;
        pointLogger.submit(pointLogger.build(PointAction.INIT, KSPointLogEntity.NoxActionStatus.SUCCESS, ""));
        deliver(callback, result);
    }

    /**
     * 如果已经初始化成功, 直接回调结果,
     * 否则, 先进行初始化
     */
    public final <T> void awaitInit(ConfigCallback callback) {
        // At 1005 the stored appEntity is returned at once. Otherwise init runs again with the
        // entity saved by the last init call.
        if (status == 1005) {
            ApiResult result = new ApiResult<>(1005);
            result.setData(appEntity);
            callback.finish(result);
        } else {
            init(appEntity, new AwaitInitCallback(this, callback));
        }
    }

    /**
     * 初始化
     */
    public final void init(KSAppEntity appEntity, ConfigCallback callback) {
        this.appEntity = appEntity;
        // Each init replaces any earlier AuthHelper. Auth starts before the app info is saved, so
        // the save does not wait for the auth result.
        authHelper = new AuthHelper(this);
        authHelper.init(new InitRequestCallback(this, callback));
        JSONObject info = new JSONObject();
        try {
            info.put("appId", appEntity.getAppId());
            info.put("packageName", appEntity.getPackageName());
            info.put("appName", appEntity.getAppName());
            AppInfoStore.getInstance(getContext()).save(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方登录
     */
    public final void thirdPartyLogin(KSThirdAppEntity app, String loginType, ConfigCallback callback) {
        // Created lazily here so third-party login does not depend on init having made one.
        if (authHelper == null) {
            authHelper = new AuthHelper(this);
        }
        authHelper.thirdPartyLogin(app, loginType, new ThirdPartyLoginCallback(this, callback));
    }

    public final boolean isInitialized() {
        return status == 1005;
    }

}
