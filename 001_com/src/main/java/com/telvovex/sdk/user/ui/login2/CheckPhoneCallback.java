/*
 * Handles the reply to the phone-number check for the registration dialog. Status 1491 lets the
 * flow go on: the progress view is dismissed after a delay and a new SendCodeAction requests the
 * verification code. Any other status shows the reply's message as an error and hides progress.
 * Status 1490 first has that message replaced by the localized phone-exists text. If the dialog
 * reference yields null, the reply is ignored.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class CheckPhoneCallback implements ConfigCallback<KSUserEntity> {
    /**
     * 构造函数，内部回调监听器
     *
     * @param task SendCodeTask
     */
    CheckPhoneCallback(SendCodeTask task) {
        this.task = task;
    }

    /**
     * 访问 task
     */
    private SendCodeTask task;

    /**
     * {@inheritDoc}
     *
     * @param result API返回的结果
     */
    @Override
    public void finish(final ApiResult<KSUserEntity> result) {
        // 记录检测结果
        Logger.debug(RegisterPresenter.TAG, "checkPhoneExist:" + result.getStatus());
        if (task.presenter.dialogRef.get() != null) {
            // 获取场景
            RegisterDialog rg = task.presenter.dialogRef.get();
            // Resources come from the dismiss callback's activity. Only the 1490 branch uses them,
            // but the lookup runs for every status.
            Resources res = rg.getDismissCallback().getActivity().getResources();

            if (result.getStatus() == 1491) {
                // 停止画面等待
                RegisterDialog dialog = task.presenter.dialogRef.get();
                dialog.getProgressHandler().progress.delayDismiss();
                // 回到发送短信验证码方法
                new SendCodeAction(task.presenter).execute();
            } else {
                // 手机号已存在
                if (result.getStatus() == 1490) {
                    // Overwrites the server text so the error shown below is the local string, not
                    // the reply's own message.
                    result.setMessage(res.getString(R.string.error_tel_exist));
                }
                // 提示错误信息
                RegisterDialog dialog = task.presenter.dialogRef.get();
                dialog.getProgressHandler().showError(result.getMessage());
                dialog.getProgressHandler().hide();
            }
        }
    }

}
