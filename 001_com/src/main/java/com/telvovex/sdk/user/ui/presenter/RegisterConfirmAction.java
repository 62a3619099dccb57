package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.ViewSwitchListener;
import com.telvovex.sdk.user.ui.view.CompleteInfoChecker;
import com.miralor.client.entity.KSUserEntity;

/**
 * When the view switch ends, the result goes to the owner's activity first, then to
 * CompleteInfoChecker to show completion.
 */
final class RegisterConfirmAction implements ViewSwitchListener {
    /**
     * 构造函数
     */
    RegisterConfirmAction(SubmitRegisterTask task, final ApiResult<KSUserEntity> result, CompleteInfoChecker checker) {
        this.task = task;
        this.result = result;
        this.view = checker;
    }

    /**
     * 访问 result
     */
    private ApiResult<KSUserEntity> result;

    /**
     * 访问 task
     */
    private SubmitRegisterTask task;

    /**
     * 访问 view
     */
    private CompleteInfoChecker view;

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        // 返回结果
        task.presenter.dialogRef.get().getOwner().getActivity().deliverResult(result);
        // 切换到补全视图
        view.handleResult(result);
    }
}
