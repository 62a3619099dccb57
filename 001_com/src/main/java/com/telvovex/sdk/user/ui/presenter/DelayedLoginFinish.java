package com.telvovex.sdk.user.ui.presenter;

final class DelayedLoginFinish implements Runnable {
    /**
     * 构造函数
     *
     * @param action 动作
     */
    DelayedLoginFinish(LoginSuccessAction action) {
        this.action = action;
    }

    /**
     * 访问 action
     */
    private LoginSuccessAction action;

    @Override
    public void run() {
        // Runs after the host activity has already been finished.
        action.task.presenter.getRegisterTask().execute();
    }
}
