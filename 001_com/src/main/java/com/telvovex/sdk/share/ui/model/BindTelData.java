/*
 * Holds the bind-phone form's user entity and the alert text shown above the form.
 */
package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * The bind-phone form's data: the user being bound and the alert shown above the form.
 */
public final class BindTelData {
    private KSUserEntity user;
    private String alertText;

    public final KSUserEntity getUser() {
        return user;
    }

    public final void setUser(KSUserEntity user) {
        this.user = user;
    }

    /**
     * Stores the message as the alert text, so setMessage and getAlertText share one field despite
     * their names.
     */
    public final void setMessage(String message) {
        this.alertText = message;
    }

    public final String getAlertText() {
        return alertText;
    }
}
