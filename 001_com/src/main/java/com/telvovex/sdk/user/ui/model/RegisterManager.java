/*
 * Holds the register form's user and an int type. The type starts at 0, which matches neither
 * LoginType constant, until setType is called, so an unset form takes the non-phone path.
 */
package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * @Description: 用户登录信息
 */
public final class RegisterManager {

    /** 根据类型标识登陆 */
    private int type;

    /** 用户登录信息 */
    private KSUserEntity user;

    /** 相关登陆类型 */
    public static final class LoginType {

        /** 构造方法，封装登陆类型常量 */
        protected LoginType() {
        }

        /**
         * RegisterSubmitCallback compares getType against TYPE_PHONE: a phone registration shows
         * its success message, then the completion check. Any other value leads to the bind-phone guide.
         */
        public static final int TYPE_PHONE = 1;

        /**
         * Like 0 or any other value except TYPE_PHONE, this type takes the non-phone path.
         */
        public static final int TYPE_EMAIL = 2;

        /** 键数组 */
        private static final int[] VALUES = { TYPE_PHONE, TYPE_EMAIL };
    }

    /**
     * Get user
     *
     * @return 返回用户登录信息
     */
    public final KSUserEntity getUser() {
        // The same instance RegisterTask and SendCodeTask pass to the client context, so changes
        // made to it before they run are sent as well.
        return user;
    }

    /**
     * Set user
     *
     * @param user 要设置的user
     */
    public final void setUser(KSUserEntity user) {
        this.user = user;
    }

    /**
     * Set type
     *
     * @param type 要设置的type
     */
    public final void setType(int type) {
        // Any int is accepted; nothing here checks it against LoginType.VALUES.
        this.type = type;
    }

    /**
     * Get type
     *
     * @return 返回保存的type
     */
    public final int getType() {
        return type;
    }
}
