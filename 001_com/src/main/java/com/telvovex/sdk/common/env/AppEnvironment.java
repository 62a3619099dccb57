/*
 * Holds the host app's Context; BaseService copies this object from parent to child.
 */
package com.telvovex.sdk.common.env;

import android.content.Context;

/**
 * 运行环境: 宿主应用的上下文.
 */
public final class AppEnvironment {

    private Context context;

    public AppEnvironment(Context context) {
        this.context = context;
    }
}
