/*
 * Pairs a saved user entity with its stored status, built row by row by UserStore.query. The
 * constructor is package-private, so only the store package creates these, and getUser and
 * getEntity return the same object.
 */
package com.telvovex.sdk.user.store;

import com.miralor.client.entity.KSUserEntity;

/**
 * 本地用户表的一行: 用户信息和自动登录标记(1 为自动登录)
 */
public final class UserState {
    private KSUserEntity user;
    private int status;

    UserState(KSUserEntity user, int status) {
        this.user = user;
        this.status = status;
    }

    public KSUserEntity getUser() {
        return user;
    }

    public KSUserEntity getEntity() {
        return user;
    }

    public int getStatus() {
        return status;
    }
}
