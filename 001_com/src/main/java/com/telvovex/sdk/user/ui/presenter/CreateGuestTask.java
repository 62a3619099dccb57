/*
 * Starts guest creation. It shows the localized logging-in progress on the login dialog, then asks
 * the user context to create a guest, with a CreateGuestCallback that either continues or reports
 * the error. The dialog is read without a null check, so execute expects the dialog to still
 * exist.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * @Description: 创建游客流程。
 */
final class CreateGuestTask extends UiTask<KSUserEntity> {
    /**
     * 构造函数，创建内部实例
     *
     * @param presenter 视图控制器
     */
    CreateGuestTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    final LoginPresenter presenter;

    @Override
    public void execute() {
        // 显示等待
        LoginDialog loginDialog = presenter.dialogRef.get();
        Resources res = loginDialog.getLoginCallback().getActivity().getResources();
        loginDialog.getProgressHandler().showLoading(res.getString(R.string.msg_logining));
        // 创建游客开始登陆
        presenter.userContext.createGuest(new CreateGuestCallback(this));
    }
}
