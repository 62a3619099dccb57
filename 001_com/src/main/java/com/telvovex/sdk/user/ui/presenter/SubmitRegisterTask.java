package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.model.LoginState;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/**
 * Submits the registration form as a bind or a new registration, depending on the LoginState type.
 */
final class SubmitRegisterTask extends UiTask {

    /**
     * 构造函数
     *
     * @param presenter 视图控制器
     */
    SubmitRegisterTask(RegisterPresenter presenter) {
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
        return new RegisterSubmitCallback(SubmitRegisterTask.this);
    }

    @Override
    public void execute() {
        // 显示等待
        RegisterDialog rg = presenter.dialogRef.get();
        Resources res = rg.getOwner().getActivity().getResources();
        rg.getStateView().showLoading(res.getString(R.string.msg_submiting));
        // TYPE_PHONE binds the user. TYPE_EMAIL and any other type register a new one.
        if (presenter.dialogRef.get().getLoginState().getType() == LoginState.LoginType.TYPE_PHONE) {
            // 开始绑定
            presenter.userContext.bindUser(presenter.dialogRef.get().getLoginState().getUser(), createCallback());
        } else {
            // 开始注册
            presenter.userContext.registerUser(presenter.dialogRef.get().getLoginState().getUser(), createCallback());
        }
    }
}
