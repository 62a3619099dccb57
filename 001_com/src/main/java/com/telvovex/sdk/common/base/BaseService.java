/*
 * Base for every module context, forming a tree. Each child takes its parent's app entity (unless
 * one is given), user object and environment, but gets its own main-thread Handler and an
 * EventTracker for its own Context. The user is shared by reference: setUser on one node replaces
 * it only there, while changes to the user's fields show everywhere. The static postResult and its
 * aliases deliver ApiResults to optional callbacks, and an ActivityResultHandler can be stored
 * here for results of outside Activities.
 */
package com.telvovex.sdk.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvovex.sdk.common.env.AppEnvironment;
import com.telvovex.sdk.common.handler.ActivityResultHandler;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 各模块上下文的基类. 子上下文沿用父上下文的应用信息、用户对象与运行环境.
 */
public class BaseService {

    public Context context;
    public BaseService parent;
    public KSAppEntity appEntity;
    public KSUserEntity user;
    /**
     * Same object as user.
     */
    public KSUserEntity session;
    public Handler handler;
    public EventTracker reporter;
    public AppEnvironment environment;
    private ActivityResultHandler resultHandler;

    public BaseService(BaseService parent, Context context) {
        // With a null parent the app entity is null too, unless the three-argument constructor is
        // used.
        this(parent, context, parent == null ? null : parent.getAppEntity());
    }

    public BaseService(BaseService parent, Context context, KSAppEntity appEntity) {
        this.parent = parent;
        this.context = context;
        this.appEntity = appEntity;
        // Children share the parent's user object, so token changes made through one context
        // are seen by all of them.
        setUser(parent == null ? new KSUserEntity() : parent.getUser());
        // Root contexts get a null environment, and the value is copied at construction, so a
        // child only has one if the root's field was set before the child was built.
        this.environment = parent == null ? null : parent.environment;
        // One Handler per context, bound to the main Looper so messages run on the UI thread
        // whichever thread builds the service; messages with any other what value are dropped.
        this.handler = new Handler(Looper.getMainLooper()) {
            // 301 carries the message of a request that failed to encrypt or decrypt.
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 301) {
                    Logger.error("BaseService", String.valueOf(msg.obj));
                }
            }
        };
        // The tracker is fetched for this service's own context, not the parent's.
        this.reporter = EventTracker.getInstance(context);
    }

    /**
     * Hands the result to the callback; a null callback is skipped.
     */
    public static void postResult(ConfigCallback callback, ApiResult result) {
        if (callback != null) {
            callback.finish(result);
        }
    }

    /**
     * Same as postResult.
     */
    public static void notifyFinish(ConfigCallback callback, ApiResult result) {
        postResult(callback, result);
    }

    /**
     * Same as postResult.
     */
    public static void notifyResult(ConfigCallback callback, ApiResult result) {
        postResult(callback, result);
    }

    public Context getContext() {
        return this.context;
    }

    public BaseService getParent() {
        return this.parent;
    }

    public KSAppEntity getAppEntity() {
        return this.appEntity;
    }

    /**
     * Same as getAppEntity.
     */
    public KSAppEntity getApp() {
        return this.appEntity;
    }

    /**
     * Same as getAppEntity.
     */
    public KSAppEntity getConfig() {
        return this.appEntity;
    }

    public KSUserEntity getUserEntity() {
        return this.user;
    }

    /**
     * Same as getUserEntity.
     */
    public KSUserEntity getUser() {
        return this.user;
    }

    public void setUser(KSUserEntity user) {
        // Keeps session the same object as user; assigning either public field directly breaks
        // that.
        this.user = user;
        this.session = user;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * The handler that gets the result of an outside Activity (a pay control) started for this
     * context.
     */
    public ActivityResultHandler getActivityResultHandler() {
        return this.resultHandler;
    }

    public void setResultHandler(ActivityResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
