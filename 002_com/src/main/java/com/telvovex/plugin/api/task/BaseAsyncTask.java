/*
 * Adapts the SDK async task to plugin requests: buildRequestBody is final and casts each
 * ApiRequest to RequestEntity before passing it to the subclass's buildBody.
 */
package com.telvovex.plugin.api.task;

import android.content.Context;

import com.telvovex.plugin.core.RequestEntity;
import com.telvovex.sdk.common.http.ApiRequest;

/**
 * The SDK's BaseAsyncTask, with the request body built from a RequestEntity.
 */
public abstract class BaseAsyncTask extends com.telvovex.sdk.common.async.BaseAsyncTask {

    public BaseAsyncTask(Context context, String tag, boolean cancelable) {
        super(context, tag, cancelable);
    }

    protected abstract String buildBody(RequestEntity entity);

    @Override
    protected final String buildRequestBody(ApiRequest request) {
        // A request that is not a RequestEntity fails here with ClassCastException.
        return buildBody((RequestEntity) request);
    }
}
