/*
 * Starts the user check through the user context with a CheckUserCallback. That callback calls
 * continueLogin when the check passes, and continueLogin runs the presenter's heartbeat task,
 * which reads the auto-login flag the callback has just set.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.miralor.client.entity.KSUserCheckEntity;

/**
 * @Description: 用户检测流程。
 */
final class CheckUserTask extends UiTask<KSUserCheckEntity> {
    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    CheckUserTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    final LoginPresenter presenter;

    @Override
    public void execute() {
        presenter.userContext.checkUser(new CheckUserCallback(this));
    }

    /**
     * Continue to the login progress.
     */
    public void continueLogin() {
        presenter.getHeartBeatTask().execute();
    }
}
