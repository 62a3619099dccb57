/*
 * Fills the login dialog's saved-account list from the reply to the local user query. Status 0
 * stores the returned list and any other status stores null. In both cases the dialog then
 * refreshes its account list to show the new state. A null dialog reference skips the reply.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

final class LocalUserListCallback implements ConfigCallback<List<KSUserEntity>> {
    /**
     * 构造函数
     */
    LocalUserListCallback(QueryLocalUsersTask task) {
        this.task = task;
    }

    /**
     * 访问 task
     */
    private QueryLocalUsersTask task;

    /**
     * {@inheritDoc}
     *
     * @param result API返回的结果
     */
    @Override
    public void finish(final ApiResult<List<KSUserEntity>> result) {
        // 记录获取信息
        Logger.debug(LoginPresenter.TAG, "queryLocalUserList status:" + result.getStatus());
        if (task.presenter.dialogRef.get() != null) {
            if (result.getStatus() == 0) {
                final List<KSUserEntity> users = result.getData();
                // 显示用户列表
                LoginDialog loginDialog = task.presenter.dialogRef.get();
                // Logging the dialog's hashCode shows which dialog instance received the list.
                Logger.info(LoginPresenter.TAG, "LoginTask---->loginDialog--hashCode:" + loginDialog.hashCode());
                loginDialog.getAccountStore().setSavedAccounts(users);
                loginDialog.refreshAccountList();
            } else {
                // 隐藏用户列表
                LoginDialog loginDialog = task.presenter.dialogRef.get();
                // On failure null is stored, not an empty list. A status 0 reply's list is stored
                // as is, so it too may be empty.
                loginDialog.getAccountStore().setSavedAccounts(null);
                loginDialog.refreshAccountList();
            }
        }
    }

}
