/*
 * Passes a registration result on when its action fires. It first sets the result as host data on
 * the dismiss callback's activity, then lets the given CompleteInfoChecker switch to the
 * completion view for the same result, so the host already holds the data when the checker acts.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.view.CompleteInfoChecker;
import com.miralor.client.entity.KSUserEntity;

final class RegisterConfirmAction implements OnActionListener {
    /**
     * 构造函数
     */
    RegisterConfirmAction(RegisterTask task, final ApiResult<KSUserEntity> result, CompleteInfoChecker checker) {
        this.task = task;
        this.result = result;
        this.checker = checker;
    }

    /**
     * 访问 result
     */
    private ApiResult<KSUserEntity> result;

    /**
     * 访问 task
     */
    private RegisterTask task;

    /**
     * 访问 checker
     */
    private CompleteInfoChecker checker;

    public void onStart() {
    }

    @Override
    public void onAction() {
        // 返回结果
        task.presenter.dialogRef.get().getDismissCallback().getActivity().setHostData(result);
        // 切换到补全视图
        checker.handleResult(result);
    }
}
