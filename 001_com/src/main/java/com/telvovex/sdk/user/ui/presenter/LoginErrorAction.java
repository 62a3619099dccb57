/*
 * Runs when the progress view is dismissed after a login reply that needs more information. It
 * builds a CompleteInfoChecker on the login activity, lets it handle the stored result, and then
 * hides the progress view.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.view.CompleteInfoChecker;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

final class LoginErrorAction implements OnActionListener {
    /**
     * 构造函数
     */
    LoginErrorAction(SubmitLoginTask task, final ApiResult<KSUserEntity> result) {
        this.task = task;
        this.result = result;
    }

    /**
     * 访问 result
     */
    private ApiResult<KSUserEntity> result;

    /**
     * 访问 task
     */
    private SubmitLoginTask task;


    public void onStart() {
    }

    @Override
    public void onAction() {
        // 切换回当前视图
        LoginDialog ldv = task.presenter.dialogRef.get();
        CompleteInfoChecker cic = new CompleteInfoChecker(ldv.getLoginCallback().getActivity());
        cic.handleResult(result);
        // Hiding comes after handleResult, so progress stays visible until the checker has acted.
        ldv.getProgressHandler().hide();
    }
}
