/*
 * Starts a login for the account currently held in the login dialog's account store. It first
 * shows the localized logging-in progress, then calls the user context's login with a
 * SubmitLoginCallback that reports success, completion or error.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * @Description: 提交登陆流程。
 */
final class SubmitLoginTask extends UiTask<KSUserEntity> {
    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    SubmitLoginTask(LoginPresenter presenter) {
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
        // 调用用户逻辑开始登陆
        loginDialog = presenter.dialogRef.get();
        // Uses getCurrentUser, not the guest user that NoxLoginTask logs in with.
        presenter.userContext.login(loginDialog.getAccountStore().getCurrentUser(), new SubmitLoginCallback(this));
    }

}
