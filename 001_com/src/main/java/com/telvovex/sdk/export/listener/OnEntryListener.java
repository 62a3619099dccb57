/*
 * Same shape as OnCreateRoleListener: a NoxEventListener whose events carry a KSUserRoleEntity
 * payload.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserRoleEntity;

public interface OnEntryListener extends NoxEventListener<KSUserRoleEntity> {

    @Override
    void finish(NoxEvent<KSUserRoleEntity> event);

}
