/*
 * A process-wide registry of module services keyed by name, plus the Android context taken from
 * the latest registration. put, get and getContexts share the class lock; the other lookups are
 * aliases of get or return the stored context directly.
 */
package com.telvovex.sdk.app;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;

import java.util.HashMap;
import java.util.Map;

/**
 * 上下文注册表：各模块上下文按名称注册，供其他模块查找.
 */
public final class AppContext {

    /**
     * Names are unique keys: registering a name again replaces the earlier service.
     */
    private static final Map<String, BaseService> contexts = new HashMap<String, BaseService>();
    private static Context appContext;

    private AppContext() {
    }

    public static synchronized void put(String name, BaseService service) {
        contexts.put(name, service);
        // Each put overwrites the stored context, so it follows the last service registered; a
        // null service throws NullPointerException here.
        appContext = service.getContext();
    }

    public static synchronized BaseService get(String name) {
        return contexts.get(name);
    }

    /**
     * Same as get(name).
     */
    public static BaseService getService(String name) {
        return get(name);
    }

    /**
     * Same as get(name).
     */
    public static BaseService getSystemService(String name) {
        return get(name);
    }

    /**
     * Same as get(name).
     */
    public static BaseService getContext(String name) {
        return get(name);
    }

    public static synchronized Map<String, BaseService> getContexts() {
        // Returns a copy, so callers can't change the registry through it; the services in it are
        // the same objects.
        return new HashMap<String, BaseService>(contexts);
    }

    /**
     * The Android context of the registered services.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Same as getContext().
     */
    public static Context get() {
        return appContext;
    }

    /**
     * Same as getContext().
     */
    public static Context current() {
        return appContext;
    }

    /**
     * Same as getContext().
     */
    public static Context getDefault() {
        return appContext;
    }
}
