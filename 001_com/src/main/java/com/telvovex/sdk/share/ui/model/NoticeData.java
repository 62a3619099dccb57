/*
 * Holds the notice entity; NoticeFragment reads its act URL in onCreateView, so setEntity must run
 * before that view is created.
 */
package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSAppActiveLaunchEntity;

/**
 * The announcement a notice page shows.
 */
public final class NoticeData {
    private KSAppActiveLaunchEntity entity;

    public final KSAppActiveLaunchEntity getEntity() {
        return entity;
    }

    public final void setEntity(KSAppActiveLaunchEntity entity) {
        this.entity = entity;
    }
}
