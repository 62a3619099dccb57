package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.share.ui.widget.CodeButton;

final class SendCodeAction extends UiAction {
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
        // The callback is null, so the send result is not observed. The countdown starts at once
        // whatever the outcome.
        presenter.userContext.sendVerifyCode(presenter.dialogRef.get().getLoginState().getUser(), null);
        // 调用验证码按钮进行倒数显示
        presenter.dialogRef.get().codeButton.setState(CodeButton.CodeButtonState.START);
        presenter.dialogRef.get().getStateView().resetState();
    }
}
