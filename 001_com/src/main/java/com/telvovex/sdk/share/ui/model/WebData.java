/*
 * Holds a page's URL and user; the user is read back only through getExtra, typed as Object.
 */
package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * What a web page shows: its URL, and the user it is shown for (handed to the page on load).
 */
public final class WebData {
    private String url;
    private KSUserEntity user;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUser(KSUserEntity user) {
        this.user = user;
    }

    /**
     * What goes to the page besides its URL: the user.
     */
    public final Object getExtra() {
        // Returns the reference stored by setUser, or null if setUser was never called.
        return user;
    }
}
