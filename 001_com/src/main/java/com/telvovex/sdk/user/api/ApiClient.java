/*
 * Sends one typed API request for a given service by handing the task, body and callback to a
 * TaskLauncher.
 */
package com.telvovex.sdk.user.api;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 以某个服务的会话发送API请求
 */
public final class ApiClient {

    private BaseService service;

    private ApiClient(BaseService service) {
        this.service = service;
    }

    public static ApiClient getInstance(BaseService service) {
        // A new client is made on every call, and nothing is shared or cached between calls.
        return new ApiClient(service);
    }

    public final <T extends KSBaseEntity, V extends KSBaseEntity> void execute(ApiTask<T, V> task, T body,
            ResponseCallback<V> callback) {
        new TaskLauncher<T, V>(task, body, callback).execute();
    }
}
