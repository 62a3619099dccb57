/*
 * Wraps one BaseService as a request's configuration: the constructor is private, so create is the
 * only way to make one, and getService returns that same instance.
 */
package com.telvovex.sdk.user.request;

import com.telvovex.sdk.common.base.BaseService;

/**
 * 请求配置：请求使用哪个服务的应用、用户和会话
 */
public final class UserRequestConfig {

    private BaseService service;

    private UserRequestConfig(BaseService service) {
        this.service = service;
    }

    public static UserRequestConfig create(BaseService service) {
        return new UserRequestConfig(service);
    }

    public final BaseService getService() {
        return this.service;
    }
}
