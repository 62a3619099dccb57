package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.ViewSwitchListener;
import com.telvovex.sdk.user.ui.helper.LoginResultHandler;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * When the view switch ends, delivers the registration result to the owner's activity, then hands
 * the dialog and result to LoginResultHandler.
 */
final class RegisterCacheAction implements ViewSwitchListener {
    /**
     * 构造函数
     */
    RegisterCacheAction(SubmitRegisterTask task, final ApiResult<KSUserEntity> result) {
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
    private SubmitRegisterTask task;

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {
        RegisterDialog rg = task.presenter.dialogRef.get();
        // 返回结果
        rg.getOwner().getActivity().deliverResult(result);
        // 处理结果
        LoginResultHandler.getInstance(rg.getOwner().getActivity()).handle(rg, result);
    }
}
