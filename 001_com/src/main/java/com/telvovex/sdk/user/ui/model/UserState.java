package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * @Description: 封装用户状态的数据对象。
 */
public final class UserState extends com.telvovex.sdk.share.ui.model.BaseModel {

    /** 保存用户对象 */
    private KSUserEntity user;

    /**
     * Set user
     *
     * @param user 要设置的user
     */
    public final void setUser(KSUserEntity user) {
        // Only the user is added here; other state comes from BaseModel. Null clears the user.
        this.user = user;
    }

    /**
     * Get user
     *
     * @return 返回保存的user
     */
    public final KSUserEntity getUser() {
        return user;
    }

}
