/*
 * Fixes the NoxEventListener payload to KSUserRoleEntity and redeclares finish only to show that
 * type.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserRoleEntity;

public interface OnCreateRoleListener extends NoxEventListener<KSUserRoleEntity> {

    @Override
    void finish(NoxEvent<KSUserRoleEntity> event);

}
