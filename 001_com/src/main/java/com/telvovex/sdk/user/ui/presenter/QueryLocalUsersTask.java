/*
 * Asks the user context for the locally saved users. LocalUserListCallback then puts them, or null
 * on failure, into the login dialog's account list.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;

/**
 * @Description: 查询本地用户列表流程。
 */
final class QueryLocalUsersTask extends UiTask {
    /**
     * 构造函数
     */
    QueryLocalUsersTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    final LoginPresenter presenter;

    @Override
    public void execute() {
        presenter.userContext.queryLocalUsers(new LocalUserListCallback(this));
    }
}
