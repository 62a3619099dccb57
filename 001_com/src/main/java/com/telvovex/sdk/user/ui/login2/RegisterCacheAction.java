package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.login.BindTelGuideController;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * When the view switch ends, delivers the registration result to the owner's activity, then hands
 * the dialog and result to BindTelGuideController.
 */
final class RegisterCacheAction implements OnActionListener {
    /**
     * 构造函数
     */
    RegisterCacheAction(RegisterTask task, final ApiResult<KSUserEntity> result) {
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
    private RegisterTask task;

    public void onStart() {

    }

    @Override
    public void onAction() {
        RegisterDialog rg = task.presenter.dialogRef.get();
        // 返回结果
        rg.getDismissCallback().getActivity().setHostData(result);
        // 处理结果
        BindTelGuideController.create(rg.getDismissCallback().getActivity()).showRegisterAlert(rg, result);
    }
}
