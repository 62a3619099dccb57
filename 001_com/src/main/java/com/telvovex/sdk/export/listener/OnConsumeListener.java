/*
 * Narrows NoxEventListener so that finish receives a NoxEvent carrying a KSConsumeEntity payload.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSConsumeEntity;

public interface OnConsumeListener extends NoxEventListener<KSConsumeEntity> {

    @Override
    void finish(NoxEvent<KSConsumeEntity> event);

}
