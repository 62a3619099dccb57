/*
 * Logs in with the guest user kept in the login dialog's account store and hands the reply to
 * NoxLoginCallback. The guest user must be stored first, as CreateGuestCallback does on success.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

final class NoxLoginTask extends UiTask<KSUserEntity> {
    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    NoxLoginTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    final LoginPresenter presenter;

    @Override
    public void execute() {
        LoginDialog loginDialog = presenter.dialogRef.get();
        presenter.userContext.login(loginDialog.getAccountStore().getGuestUser(), new NoxLoginCallback(this));
    }
}
