/*
 * NoxEventListener whose finish receives a NoxEvent with a KSUserEntity payload, the same as
 * OnLoginListener.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserEntity;

public interface OnLogoutListener extends NoxEventListener<KSUserEntity> {

    @Override
    void finish(NoxEvent<KSUserEntity> event);

}
