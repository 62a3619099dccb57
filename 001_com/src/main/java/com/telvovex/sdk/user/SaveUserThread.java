/*
 * Writes a newly registered user to the local store on its own thread, reaching the store through
 * the owning RegisterCallback's manager.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class SaveUserThread extends Thread {
    /**
     * 回调处理对象
     */
    private RegisterCallback owner;

    /**
     * 要保存的用户对象
     */
    private KSUserEntity entity;

    /**
     * 初始化数据
     * 
     * @param callback
     *            处理回调
     * @param userEntity
     *            需要保存的用户信息
     */
    SaveUserThread(RegisterCallback callback, KSUserEntity userEntity) {
        super();
        this.owner = callback;
        this.entity = userEntity;
    }

    @Override
    public void run() {
        // Any exception from the store is caught and only logged, so a failed save stays silent;
        // the listener is notified by the callback independently of this thread.
        try {
            owner.manager.userStore.saveUser(entity);
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        }
    }

}
