/*
 * Exit callback: narrows the generic event listener's finish to KSAppEntity events.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSAppEntity;

public interface OnExitListener extends NoxEventListener<KSAppEntity> {

    @Override
    void finish(NoxEvent<KSAppEntity> event);

}
