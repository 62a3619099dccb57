/*
 * Lets module request classes run an ApiTask without building a TaskLauncher themselves. Each call
 * makes a new launcher, so no state is shared between requests.
 */
package com.telvovex.sdk.common.request;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 模块请求的基类，经TaskLauncher执行接口任务.
 */
public class BaseRequest<C extends BaseService> {

    /**
     * The owning service, kept here for subclasses.
     */
    protected C context;

    public BaseRequest(C context) {
        this.context = context;
    }

    /**
     * T is the task's parameter type and V the response entity type; both must extend
     * KSBaseEntity.
     */
    protected final <T extends KSBaseEntity, V extends KSBaseEntity> void execute(ApiTask<T, V> task, T param, ResponseCallback<V> callback) {
        new TaskLauncher<T, V>(task, param, callback).execute();
    }
}
