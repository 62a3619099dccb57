package com.telvovex.sdk.user.ui.model;

import java.io.Serializable;

/**
 * @Description: 保存token的数据对象。
 */
public final class TokenHolder implements Serializable {

    /** 保存token的对象 */
    private String token;

    /**
     * Set token
     *
     * @param token 要设置的token
     */
    public final void setToken(String token) {
        // Stores the reference as given; null is accepted and later returned unchanged by
        // getToken.
        this.token = token;
    }

    /**
     * Get token
     *
     * @return 返回保存的token
     */
    public final String getToken() {
        return token;
    }
}
