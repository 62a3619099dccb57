/*
 * NoxEventListener specialised so that finish receives events carrying a KSAppEntity.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSAppEntity;

public interface OnInitListener extends NoxEventListener<KSAppEntity> {

    @Override
    void finish(NoxEvent<KSAppEntity> event);

}
