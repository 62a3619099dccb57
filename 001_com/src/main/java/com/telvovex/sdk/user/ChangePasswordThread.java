/*
 * Runs the local store update for a changed password on its own thread, so the callback that
 * starts it returns at once; the store is reached through the owning callback's manager.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class ChangePasswordThread extends Thread {
    private EditPasswordCallback handler;
    private KSUserEntity entity;

    ChangePasswordThread(EditPasswordCallback handler, KSUserEntity entity) {
        super();
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void run() {
        // 更新本地保存的密码
        handler.manager.userStore.update(entity);
        Logger.debug("dbhelper", "changepassword update user");
    }
}
