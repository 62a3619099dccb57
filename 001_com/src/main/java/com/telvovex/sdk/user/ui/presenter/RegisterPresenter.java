/*
 * Holds the state the registration tasks share: a weak reference to the register dialog and the
 * user context taken from the SDK registry. Each task is created on first use and then reused, so
 * repeated submit or checkPhone calls run the same task instance again.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.core.SdkRegistry;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.telvovex.sdk.user.UserContext;

import java.lang.ref.WeakReference;

/**
 * @Description: 注册视图的控制器。
 */
public class RegisterPresenter {

    /** logcat日志输出标识 */
    public static final String TAG = RegisterPresenter.class.getName();

    /** 根对象 */
    WeakReference<RegisterDialog> dialogRef;

    /** 用户环境 */
    UserContext userContext;

    /**
     * 构造函数，提供创建Presenter的参数
     *
     * @param dg 主对话框
     */
    public RegisterPresenter(RegisterDialog dg) {
        // Because the reference is weak, the dialog can be collected while a request is still
        // pending, and code reading it can then get null.
        this.dialogRef = new WeakReference<>(dg);
        // The registry entry is cast to UserContext, so a different type registered under this key
        // throws ClassCastException here.
        this.userContext = (UserContext) SdkRegistry.get("user_context");
    }

    /** 提交 */
    public final void submit() {
        if (submitTask == null) {
            submitTask = new SubmitRegisterTask(this);
        }
        submitTask.execute();
    }

    /** 检测手机号是否已存在 */
    public final void checkPhone() {
        if (checkPhoneTask == null) {
            checkPhoneTask = new CheckPhoneTask(this);
        }
        checkPhoneTask.execute();
    }

    /** 检测手机号任务 */
    private UiTask checkPhoneTask;

    /** 提交任务 */
    private UiTask submitTask;

    /** 发送获取验证码任务 */
    private UiAction sendCodeTask;

    /**
     * Get sendCodeTask
     *
     * @return Returns the sendCodeTask.
     */
    public final UiAction getSendCodeTask() {
        // Created on first request and cached, so every caller shares one action bound to this
        // presenter.
        if (sendCodeTask == null) {
            sendCodeTask = new SendCodeAction(this);
        }
        return sendCodeTask;
    }

}
