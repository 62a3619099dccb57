/*
 * Service that fetches the SDK configuration through a one-off TaskLauncher run.
 */
package com.telvovex.sdk.config;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.init.auth.AuthResponseCallback;
import com.miralor.client.entity.KSAppEntity;

/**
 * 配置上下文: 从服务器读取 SDK 配置.
 */
public final class ConfigContext extends BaseService {

    public ConfigContext(BaseService parent, Context context) {
        super(parent, context);
    }

    /**
     * 结果码为服务器的 errNum, 成功时数据为第一条配置.
     */
    public final void findSDKConfig(final ConfigCallback callback) {
        // Passes getAppEntity as the task's parameter, and AuthResponseCallback stands between the
        // launcher and the caller's ConfigCallback.
        new TaskLauncher<KSAppEntity, NoxConfigEntity>(ConfigQuery.create(this), getAppEntity(),
                new AuthResponseCallback<NoxConfigEntity>(callback)).execute();
    }
}
