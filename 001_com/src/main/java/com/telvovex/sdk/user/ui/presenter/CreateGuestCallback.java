/*
 * Handles the reply to guest account creation. On status 0 the returned user is stored as the
 * dialog's guest user, and then the task from getNoxLoginTask runs. Storing first lets a login
 * that reads the guest user, as NoxLoginTask does, find it. Any other status shows the reply's
 * message as an error and hides progress. A null dialog reference makes the reply a no-op.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class CreateGuestCallback implements ConfigCallback<KSUserEntity> {
    /**
     * 构造函数
     *
     * @param task the task
     */
    CreateGuestCallback(CreateGuestTask task) {
        this.task = task;
    }

    /**
     * 访问 task
     */
    private CreateGuestTask task;

    @Override
    public void finish(final ApiResult<KSUserEntity> result) {
        // 记录获取信息
        Logger.debug(LoginPresenter.TAG, "createGuest status:" + result.getStatus());
        if (task.presenter.dialogRef.get() != null) {
            // 创建成功
            if (result.getStatus() == 0) {
                // 获取主界面
                LoginDialog loginDialog = task.presenter.dialogRef.get();
                // 保存游客信息
                loginDialog.getAccountStore().setGuestUser(result.getData());
                // 执行后续任务
                task.presenter.getNoxLoginTask().execute();
            } else {
                // 获取主界面
                LoginDialog loginDialog = task.presenter.dialogRef.get();
                // 提示登陆失败
                loginDialog.getProgressHandler().showError(result.getMessage());
                loginDialog.getProgressHandler().hide();
            }
        }
    }

}
