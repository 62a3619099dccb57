/*
 * Handles the reply to a submitted login. Status 0 shows a success state, with text that depends
 * on whether the returned user has a telephone number, and passes a LoginSuccessAction to run
 * afterwards. Status 100501 sets the result as the activity's host data, then dismisses progress
 * with a LoginErrorAction that opens the completion view. Any other status shows the reply's
 * message as an error and hides progress. A null dialog reference skips the reply.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.ui.format.ResourceFormatter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class SubmitLoginCallback implements ConfigCallback<KSUserEntity> {
    /**
     * 构造函数
     *
     * @param task the task
     */
    SubmitLoginCallback(SubmitLoginTask task) {
        this.task = task;
    }

    /**
     * 访问 task
     */
    private SubmitLoginTask task;

    /**
     * {@inheritDoc}
     *
     * @param result API返回的结果
     */
    @Override
    public void finish(final ApiResult<KSUserEntity> result) {
        // 记录获取信息
        Logger.debug(LoginPresenter.TAG, "submitLogin status:" + result.getStatus());
        if (task.presenter.dialogRef.get() != null) {
            // 登陆成功
            if (result.getStatus() == 0) {
                // 获取主界面
                LoginDialog loginDialog = task.presenter.dialogRef.get();
                // 获取Context进行文字获取操作
                Resources res = loginDialog.getLoginCallback().getActivity().getResources();
                String msg = res.getString(R.string.msg_login_success);
                // For example, a returned user with no telephone number gets
                // msg_login_success_guide in place of msg_login_success.
                if (!ResourceFormatter.hasTelephone(result.getData())) {
                    msg = res.getString(R.string.msg_login_success_guide);
                }
                // 执行登录成功状态
                loginDialog.getProgressHandler().showSuccess(msg, new LoginSuccessAction(task, result));
            } else if (result.getStatus() == 100501) {
                // 返回补全提交返回信息
                task.presenter.dialogRef.get().getLoginCallback().getActivity().setHostData(result);
                // 切换到补全视图
                task.presenter.dialogRef.get().getProgressHandler().dismiss(new LoginErrorAction(task, result));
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
