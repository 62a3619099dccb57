package com.telvovex.sdk.user.ui.presenter;

import android.os.Handler;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * Runs when the success state ends. It delivers the result, finishes the host activity, then
 * checks the user one second later.
 */
final class LoginSuccessAction implements OnActionListener {
    /**
     * 构造函数
     */
    LoginSuccessAction(SubmitLoginTask task, final ApiResult<KSUserEntity> result) {
        this.task = task;
        this.result = result;
    }

    /**
     * 访问 task
     */
    final SubmitLoginTask task;

    /**
     * 访问 result
     */
    private ApiResult<KSUserEntity> result;


    public void onStart() {
    }

    @Override
    public void onAction() {
        // 返回登陆结果
        LoginDialog ldv = task.presenter.dialogRef.get();
        ldv.getLoginCallback().getActivity().setHostData(result);
        // 关闭Activity
        ldv = task.presenter.dialogRef.get();
        ldv.getLoginCallback().getActivity().finish();
        // 延迟执行后续任务
        Handler ui = new Handler();
        // The delay is 1000 ms. Handler() binds to the looper of the calling thread.
        ui.postDelayed(new DelayedUserCheck(this), 1000);
    }

}
