package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.user.ui.view.CompleteInfoChecker;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

final class RegisterViewCallback implements CompleteInfoChecker.CIListener {
    /**
     * 构造函数
     */
    RegisterViewCallback(SubmitRegisterTask task, RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 访问 dialog
     */
    private RegisterDialog dialog;

    @Override
    public void onAction() {
        // Called by CompleteInfoChecker; moves the dialog's owner back.
        dialog.getOwner().back();
    }
}
