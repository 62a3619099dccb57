/*
 * Routes the reply of the user check made before login. Status 0 and 10160 both continue to the
 * heartbeat step and differ only in the auto-login flag they store on the presenter (false and
 * true). Status 10156–10159, 10012 and 10013 stop the flow with a toast, and any other status does
 * nothing.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.toast.Toaster;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.miralor.client.entity.KSUserCheckEntity;

final class CheckUserCallback implements ConfigCallback<KSUserCheckEntity> {
    /**
     * 构造函数，内部回调监听器
     *
     * @param task CheckUserTask
     */
    CheckUserCallback(CheckUserTask task) {
        this.task = task;
    }

    /**
     * 访问 task
     */
    private CheckUserTask task;

    @Override
    public void finish(final ApiResult<KSUserCheckEntity> result) {
        if (result.getStatus() == 0) {
            // The flag must be set before continueLogin, because the heartbeat task reads
            // presenter.autoLoginFlag when it builds its request.
            task.presenter.autoLoginFlag = false;
            task.continueLogin();
        } else if (result.getStatus() == 10156 || result.getStatus() == 10157 || result.getStatus() == 10158 || result.getStatus() == 10159
                || result.getStatus() == 10012 || result.getStatus() == 10013) {
            String msg;
            // Codes 10156–10159 show the reply's detail text, while 10012 and 10013 show its
            // message.
            if (result.getStatus() == 10156 || result.getStatus() == 10157 || result.getStatus() == 10158 || result.getStatus() == 10159) {
                msg = result.getDetail();
            } else {
                msg = result.getMessage();
            }
            // 提示错误信息
            Toaster.getInstance().show(task.presenter.userContext.getContext(), msg);
        } else if (result.getStatus() == 10160) {
            task.presenter.autoLoginFlag = true;
            task.continueLogin();
        }
    }
}
