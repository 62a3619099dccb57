/*
 * Holds the shared state of the login flow, which the task, callback and actions in this package
 * read directly. That state is the activity, the user context taken from the app context under
 * user_context, a loading dialog and the current user. start reads the user, then runs a single
 * auto-login task that it reuses, and close finishes the activity.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ClientContext;
import com.miralor.client.entity.KSUserEntity;

public class LoginController {

    static final String TAG = LoginController.class.getName();
    /**
     * 用户校验
     */
    private UiTask autoLoginTask;
    KSUserEntity user;
    ClientContext userContext;
    LoadingDialog alertController;
    NoxActivity activity;

    public static LoginController create(NoxActivity activity) {
        LoginController controller = new LoginController();
        controller.activity = activity;
        controller.userContext = (ClientContext) AppContext.get("user_context");
        controller.alertController = LoadingDialog.create(activity);
        return controller;
    }

    /**
     * 开始执行登陆流程
     */
    public final void start() {
        user = userContext.getUser();
        if (autoLoginTask == null) {
            autoLoginTask = new AutoLoginTask(this);
        }
        autoLoginTask.execute();
    }

    /**
     * 关闭登陆流程
     */
    final public void close() {
        activity.finish();
    }

}
