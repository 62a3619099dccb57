/*
 * Base for an add-on module service: through BaseService it shares its parent's app entity, user
 * and environment, and subclasses supply start.
 */
package com.telvovex.sdk.bundle;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;

/**
 * 以 "bundle_context" 注册的附加模块. 本版本没有注册任何附加模块, 初始化成功时只在存在时启动它.
 */
public abstract class BundleContext extends BaseService {

    protected BundleContext(BaseService parent, Context context) {
        super(parent, context);
    }

    public abstract void start();
}
