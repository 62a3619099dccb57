package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.model.RegisterManager;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/**
 * Submits the registration form as a bind or a new registration, depending on the LoginState type.
 */
final class RegisterTask extends UiTask {

    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    RegisterTask(RegisterPresenter presenter) {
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
        rg.getProgressHandler().showLoading(res.getString(R.string.msg_submiting));
        // TYPE_PHONE binds the user. TYPE_EMAIL and any other type register a new one.
        if (presenter.dialogRef.get().getRegisterManager().getType() == RegisterManager.LoginType.TYPE_PHONE) {
            // 开始绑定
            presenter.clientContext.registerUser(presenter.dialogRef.get().getRegisterManager().getUser(), createCallback());
        } else {
            // 开始注册
            presenter.clientContext.registerUser(presenter.dialogRef.get().getRegisterManager().getUser(), createCallback());
        }
    }
}
