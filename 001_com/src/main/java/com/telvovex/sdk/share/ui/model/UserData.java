/*
 * Wraps a single user entity in a mutable holder, which is read and replaced through a getter and
 * a setter.
 */
package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSUserEntity;

public final class UserData {

    private KSUserEntity user;


    public final KSUserEntity getUser() {
        return this.user;
    }

    public final void setUser(KSUserEntity user) {
        this.user = user;
    }
}
