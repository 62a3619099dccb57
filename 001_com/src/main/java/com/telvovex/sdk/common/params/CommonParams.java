/*
 * Adds nothing to BaseService: it takes the parent's app entity, user and environment like any
 * child context.
 */
package com.telvovex.sdk.common.params;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;

/**
 * The context a BaseApi request is sent for.
 */
public class CommonParams extends BaseService {

    public CommonParams(BaseService parent, Context context) {
        super(parent, context);
    }
}
