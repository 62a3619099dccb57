/*
 * Runnable that, when run, executes the presenter's check-user task, reached through the
 * LoginSuccessAction's task; it holds no other state.
 */
package com.telvovex.sdk.user.ui.presenter;

final class DelayedUserCheck implements Runnable {
    /**
     * 构造函数
     *
     * @param action 动作
     */
    DelayedUserCheck(LoginSuccessAction action) {
        this.action = action;
    }

    /**
     * 访问 action
     */
    private LoginSuccessAction action;

    @Override
    public void run() {
        // Runs after the host activity has already been finished.
        action.task.presenter.getCheckUserTask().execute();
    }
}
