/*
 * Fires once the progress view is dismissed. It hands the login activity, the dialog, the stored
 * guest user and the guest login result to BindTelGuideController's fast-play prompt. The dialog
 * reference is read without a null check, so the dialog must still exist when the action fires.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ui.login.BindTelGuideController;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

final class NoxLoginConfirmAction implements OnActionListener {
    /**
     * 构造函数
     */
    NoxLoginConfirmAction(NoxLoginTask task, final ApiResult<KSUserEntity> result) {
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
    private NoxLoginTask task;

    public void onStart() {
    }

    @Override
    public void onAction() {
        LoginDialog ldv = task.presenter.dialogRef.get();
        // 处理游客登陆结果
        BindTelGuideController.create(ldv.getLoginCallback().getActivity()).showFastPlayAlert(ldv, ldv.getAccountStore().getGuestUser(), result);
    }
}
