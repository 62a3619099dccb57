/*
 * Handles the reply to the guest login. Status 0 and 100501 both count as success: the result is
 * set as host data on the login activity at once, then the progress view is dismissed with a
 * NoxLoginConfirmAction that carries on with the same result. Other statuses show the reply's
 * message as an error and hide progress. A null dialog reference skips everything.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class NoxLoginCallback implements ConfigCallback<KSUserEntity> {
    /**
     * 构造函数
     *
     * @param task the task
     */
    NoxLoginCallback(NoxLoginTask task) {
        this.task = task;
    }

    /**
     * 访问 task
     */
    private NoxLoginTask task;

    @Override
    public void finish(final ApiResult<KSUserEntity> result) {
        // 记录获取信息
        Logger.debug(LoginPresenter.TAG, "nox_login status:" + result.getStatus());
        if (task.presenter.dialogRef.get() != null) {
            // 登陆成功
            if (result.getStatus() == 0 || result.getStatus() == 100501) {
                // 获取登陆界面
                LoginDialog loginDialog = task.presenter.dialogRef.get();
                // 返回登陆结果
                loginDialog.getLoginCallback().getActivity().setHostData(result);
                // 切换视图
                loginDialog.getProgressHandler().dismiss(new NoxLoginConfirmAction(task, result));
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
