/*
 * Base for presenters that send ApiTasks for an owning service: execute hands the task, body and
 * callback to the ApiClient chosen by the request config's service.
 */
package com.telvovex.sdk.common.presenter;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.user.api.ApiClient;
import com.telvovex.sdk.user.request.UserRequestConfig;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 请求服务层的基类：按请求配置发送API请求
 */
public class BasePresenter<T extends BaseService> {

    protected T owner;
    private UserRequestConfig requestConfig;

    public BasePresenter(T owner) {
        this.owner = owner;
    }

    public final void setRequestConfig(UserRequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    protected final <P extends KSBaseEntity, V extends KSBaseEntity> void execute(ApiTask<P, V> task, P body,
            ResponseCallback<V> callback) {
        // setRequestConfig must be called first; without a config this throws
        // NullPointerException.
        ApiClient.getInstance(requestConfig.getService()).execute(task, body, callback);
    }
}
