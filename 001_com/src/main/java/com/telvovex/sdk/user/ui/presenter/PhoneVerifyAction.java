/*
 * Does nothing when the view switch starts. When it ends, it starts phone verification for the
 * user in the dialog's login state, through the VerifyHelper bound to the register dialog owner's
 * activity.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.listener.ViewSwitchListener;
import com.telvovex.sdk.user.ui.helper.VerifyHelper;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

final class PhoneVerifyAction implements ViewSwitchListener {
    /**
     * 构造函数
     */
    PhoneVerifyAction(SubmitRegisterTask task) {
        this.task = task;
    }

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
        VerifyHelper.getInstance(rg.getOwner().getActivity()).startVerify(rg.getLoginState().getUser());
    }
}
