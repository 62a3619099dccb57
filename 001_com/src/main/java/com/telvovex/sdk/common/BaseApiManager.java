/*
 * Base for a module's API manager. It is itself a BaseService child of its module context and
 * exposes that context and the event tracker under several field names. Every result helper
 * forwards to BaseService.postResult, which skips a null callback.
 */
package com.telvovex.sdk.common;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.stats.EventTracker;
import com.miralor.client.entity.KSAppEntity;

/**
 * 模块上下文的接口管理基类. C为所属的模块上下文.
 */
public class BaseApiManager<C extends BaseService> extends BaseService {

    public C platform;
    /**
     * Same object as platform.
     */
    public C clientContext;
    /**
     * Same object as reporter.
     */
    public EventTracker tracker;
    /**
     * Same object as reporter.
     */
    public EventTracker stats;

    /**
     * The alias fields are set once here; reassigning platform or reporter later leaves
     * clientContext, tracker and stats on the old objects.
     */
    public BaseApiManager(C platform, Context context, KSAppEntity appEntity) {
        super(platform, context, appEntity);
        this.platform = platform;
        this.clientContext = platform;
        // Copied after super() because BaseService's constructor is what fills reporter.
        this.tracker = this.reporter;
        this.stats = this.reporter;
    }

    /**
     * Same as postResult.
     */
    public static void deliverResult(ConfigCallback callback, ApiResult result) {
        postResult(callback, result);
    }

    /**
     * Same as postResult.
     */
    public void dispatch(ConfigCallback callback, ApiResult result) {
        postResult(callback, result);
    }

    /**
     * Same as postResult.
     */
    public void dispatchResult(ConfigCallback callback, ApiResult result) {
        postResult(callback, result);
    }
}
