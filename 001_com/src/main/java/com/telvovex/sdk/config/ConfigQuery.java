/*
 * ApiTask that maps an app entity to a configuration entity.
 */
package com.telvovex.sdk.config;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSAppEntity;

/**
 * 获取 SDK 配置.
 */
final class ConfigQuery extends ApiTask<KSAppEntity, NoxConfigEntity> {

    private ConfigQuery(BaseService context, String endpoint) {
        super(context, endpoint);
    }

    /**
     * The constructor is private, so every instance comes from here with the same fixed endpoint
     * string.
     */
    static ConfigQuery create(BaseService context) {
        return new ConfigQuery(context, "POST:https://passport.sdk.example/ws/app/config");
    }
}
