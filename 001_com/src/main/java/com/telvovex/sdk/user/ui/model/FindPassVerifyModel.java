/*
 * Unlike the serializable models beside it, holds a single KSUserEntity reference, set and read
 * back without copying.
 */
package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * @Description: 封装用户的数据对象。
 */
public final class FindPassVerifyModel {

    /** 保存用户对象 */
    private KSUserEntity user;

    /**
     * Set user
     *
     * @param user 要设置的user
     */
    public final void setUser(KSUserEntity user) {
        // Replaces any earlier user; null clears it, and getUser then returns null.
        this.user = user;
    }

    /**
     * Get user
     *
     * @return 返回保存的user
     */
    public final KSUserEntity getUser() {
        // Null until setUser has been called.
        return user;
    }

}
