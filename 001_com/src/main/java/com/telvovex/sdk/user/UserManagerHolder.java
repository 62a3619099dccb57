/*
 * Carries the context and callback together while the request token is refreshed; both are fixed
 * at construction.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.config.callback.ConfigCallback;

/**
 * 刷新请求令牌时保存上下文和回调
 */
final class UserManagerHolder {
    final ClientContext manager;
    final ConfigCallback callback;

    UserManagerHolder(ClientContext manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
