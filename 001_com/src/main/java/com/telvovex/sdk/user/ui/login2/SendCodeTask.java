/*
 * Shows the phone-checking alert on the register dialog, then asks the client context whether the
 * form's phone exists, with a CheckPhoneCallback bound to this task. The dialog is read from
 * presenter.dialogRef for each step, so it must still be held during execute.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

final class SendCodeTask extends UiTask {
    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    SendCodeTask(RegisterPresenter presenter) {
        // The presenter is package-visible so CheckPhoneCallback can reach the dialog and client
        // context through this task.
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    final RegisterPresenter presenter;

    @Override
    public void execute() {
        // 提示用户系统正在检测手机
        RegisterDialog rg = presenter.dialogRef.get();
        // Resources come from the owner's activity, not from a host context.
        Resources res = rg.getDismissCallback().getActivity().getResources();
        // Shown before checkPhoneExist is called, so the alert is already up while the request is
        // in flight.
        presenter.dialogRef.get().getProgressHandler().showLoading(res.getString(R.string.msg_tel_checking));

        // 检测手机是否存在
        rg = presenter.dialogRef.get();

        // Loading stays until CheckPhoneCallback either dismisses it for 1491 or shows an error.
        presenter.clientContext.checkPhoneExist(rg.getRegisterManager().getUser(), new CheckPhoneCallback(this));
    }
}
