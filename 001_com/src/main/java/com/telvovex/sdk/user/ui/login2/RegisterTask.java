/*
 * Shows the submitting alert on the register dialog, then passes the form's user and a new submit
 * callback to the presenter's clientContext. The dialog comes from presenter.dialogRef and the
 * string resources from the activity behind its dismiss callback, so both must still be reachable
 * when execute runs.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/**
 * Submits the registration form; ClientContext.registerUser picks phone or user-name registration.
 */
final class RegisterTask extends UiTask {

    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    RegisterTask(RegisterPresenter presenter) {
        // The presenter is kept as a package field because RegisterSubmitCallback and
        // RegisterToLoginListener reach the dialog and client context through task.presenter.
        this.presenter = presenter;
    }

    /**
     * 访问 presenter
     */
    final RegisterPresenter presenter;

    /**
     * 创建注册回调的方法
     *
     * @return the config callback
     */
    private ConfigCallback createCallback() {
        // Each call builds a fresh RegisterSubmitCallback for this task.
        return new RegisterSubmitCallback(RegisterTask.this);
    }

    @Override
    public void execute() {
        // 显示等待
        RegisterDialog rg = presenter.dialogRef.get();
        Resources res = rg.getDismissCallback().getActivity().getResources();
        // Raised before registerUser is called, so the alert covers the whole request.
        rg.getProgressHandler().showLoading(res.getString(R.string.msg_submiting));
        // 开始注册: TYPE_PHONE 的表单带手机号, registerUser 按手机号注册, 其余按用户名注册
        presenter.clientContext.registerUser(presenter.dialogRef.get().getRegisterManager().getUser(), createCallback());
    }
}
