package com.telvovex.sdk.config;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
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
        new TaskLauncher<KSAppEntity, NoxConfigEntity>(ConfigQuery.create(this), getAppEntity(), new ResponseCallback<NoxConfigEntity>() {
            @Override
            public void onSuccess(ApiResponse<NoxConfigEntity> response) {
                finish(response);
            }

            @Override
            public void onFailure(ApiResponse<NoxConfigEntity> response) {
                finish(response);
            }

            private void finish(ApiResponse<NoxConfigEntity> response) {
                ApiResult<NoxConfigEntity> result = new ApiResult<NoxConfigEntity>(response.getCode(), response.getMessage());
                if (response.getList() != null && !response.getList().isEmpty()) {
                    result.setData(response.getList().get(0));
                }
                callback.finish(result);
            }
        }).execute();
    }
}
