/*
 * Requests a verification code for the user held by the dialog's register manager, starts the code
 * button's countdown, and hides the progress view. The request gets a null callback, so no reply
 * is handled here.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.widget.CodeButton;

final class SendCodeAction extends UiTask {
    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    SendCodeAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    private RegisterPresenter presenter;

    @Override
    public void execute() {
        presenter.clientContext.sendVerifyCode(presenter.dialogRef.get().getRegisterManager().getUser(), null);
        // 调用验证码按钮进行倒数显示
        presenter.dialogRef.get().telFormController.setCodeState(CodeButton.CodeButtonState.START);
        presenter.dialogRef.get().getProgressHandler().hide();
    }
}
