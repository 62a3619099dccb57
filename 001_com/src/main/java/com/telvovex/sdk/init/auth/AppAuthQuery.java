/*
 * ApiTask that sends and returns the same entity type T. The Class<T> is passed in because erased
 * generics cannot supply it at runtime, and getResultClass returns it.
 */
package com.telvovex.sdk.init.auth;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 应用认证请求: 初始化时校验 appId / appKey, 以及第三方应用登录. 此时还没有 accessToken, 内容不加密.
 */
final class AppAuthQuery<T extends KSBaseEntity> extends ApiTask<T, T> {

    private final Class<T> resultClass;

    private AppAuthQuery(BaseService context, String endpoint, Class<T> resultClass) {
        super(context, endpoint);
        this.resultClass = resultClass;
    }

    static <T extends KSBaseEntity> AppAuthQuery<T> create(BaseService context, String endpoint, Class<T> resultClass) {
        AppAuthQuery<T> query = new AppAuthQuery<T>(context, endpoint, resultClass);
        // Because the constructor is private, create is the only way to build a query, and every
        // query it returns has encryption disabled.
        query.disableEncryption();
        return query;
    }

    @Override
    protected final Class<T> getResultClass() {
        return resultClass;
    }
}
