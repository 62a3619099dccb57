/*
 * Sends a heartbeat for the logged-in user. It builds an entity from the current user's uid and
 * access token plus the configured app id, and passes it to the user context together with the
 * presenter's auto-login flag. A logged-in user must exist, since getUser's result is used without
 * a null check.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;

final class HeartBeatTask extends UiTask {
    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    HeartBeatTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    private LoginPresenter presenter;

    @Override
    public void execute() {
        KSUserEntity loginUser = presenter.userContext.getUser();
        KSUserHeartBeatEntity entity = new KSUserHeartBeatEntity();
        entity.setUid(loginUser.getUid());
        entity.setAccessToken(loginUser.getAccessToken());
        entity.setAppId(presenter.userContext.getConfig().getAppId());
        presenter.userContext.heartBeat(presenter.autoLoginFlag, entity, new HeartBeatCallback(this));
    }
}
