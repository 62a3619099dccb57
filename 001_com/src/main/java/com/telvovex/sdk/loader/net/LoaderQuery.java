/*
 * Defines the POST request that fetches the loader configuration for the app and parses the reply
 * into a KSLoaderEntity.
 */
package com.telvovex.sdk.loader.net;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSLoaderEntity;

/**
 * 获取通用更新配置.
 */
public final class LoaderQuery extends ApiTask<KSAppEntity, KSLoaderEntity> {

    private LoaderQuery(BaseService context, String endpoint) {
        super(context, endpoint);
    }

    public static LoaderQuery create(BaseService context) {
        LoaderQuery query = new LoaderQuery(context, "POST:https://pay.sdk.example/ws/app/loader");
        // Both steps are switched off for this endpoint before the task is returned.
        query.disableEncryption();
        query.disableSigning();
        return query;
    }

    @Override
    protected final Class<KSLoaderEntity> getResultClass() {
        // Tells the base task which type to parse the response body into.
        return KSLoaderEntity.class;
    }
}
