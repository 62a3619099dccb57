/*
 * Adds one user field to the DialogTexts texts; setUser stores the reference and getUserData
 * returns it, null until set.
 */
package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.share.ui.model.DialogTexts;
import com.miralor.client.entity.KSUserEntity;

/**
 * Texts of the complete-info guide dialog, with the user whose info is to be completed. The user
 * goes on to the complete-info web page.
 */
public final class CompleteInfoGuideModel extends DialogTexts {

    private KSUserEntity user;

    /**
     * Replaces any earlier user, with no copy made.
     */
    public final void setUser(KSUserEntity user) {
        this.user = user;
    }

    public final KSUserEntity getUserData() {
        return user;
    }
}
