/*
 * Listener for the register form that, on action, takes the presenter's current dialog from
 * dialogRef and calls back() on that dialog's dismiss callback. The dialog must still be held when
 * onAction runs.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.user.ui.view.CompleteInfoChecker;
import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class RegisterFormCallback implements OnActionListener, CompleteInfoChecker.ResultListener {
    /**
     * 构造函数
     */
    RegisterFormCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    private RegisterPresenter presenter;

    @Override
    public void onAction() {
        // Called by CompleteInfoChecker; moves the dialog's owner back.
        presenter.dialogRef.get().getDismissCallback().back();
    }
}
