/*
 * Brings up the login dialog in one of three ways and finishes the activity on close. Each way
 * looks for a fragment tagged with the dialog's class name. If a LoginDialog is found, the back
 * stack is popped inclusively to that name; otherwise the new dialog built by create is shown.
 * showWithUser also sets the current user on whichever dialog it uses, and popWithAutoLogin resets
 * the first-launch flag of a found dialog to true.
 */
package com.telvovex.sdk.user.ui.login;

import android.app.Fragment;
import android.app.FragmentManager;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

public class LoginDialogController {

    private static final String TAG = LoginDialogController.class.getName();
    private NoxActivity activity;
    private LoginDialog dialog;

    public static LoginDialogController create(NoxActivity activity) {
        LoginDialogController controller = new LoginDialogController();
        controller.activity = activity;
        controller.dialog = LoginDialog.newInstance(controller);
        return controller;
    }

    /**
     * 显示登录弹出框
     */
    public final void show() {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        // The instanceof check keeps the pop branch from running when some other kind of fragment
        // holds the same tag.
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            try {
                // The inclusive pop also removes the LoginDialog entry itself. An
                // IllegalStateException, thrown when the state is already saved, is logged rather
                // than rethrown.
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), FragmentManager
                        .POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.debug(TAG, e.getMessage());
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            FragmentNavigator.showDialog(activity, dialog);
        }
    }

    /**
     * 显示登录弹出框
     */
    public final void showWithUser(KSUserEntity userEntity) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).getAccountStore().setCurrentUser(userEntity);
            try {
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), FragmentManager
                        .POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.debug(TAG, e.getMessage());
            }

        } else {
            Logger.debug(TAG, "onShowLogin new!");
            // In this branch the newly built dialog is the one shown, so the user is set on it
            // before showDialog.
            dialog.getAccountStore().setCurrentUser(userEntity);
            FragmentNavigator.showDialog(activity, dialog);
        }
    }

    /***
     * 显示登录弹出框，并执行自动登录
     */
    public final void popWithAutoLogin() {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).resetFirstLaunch(true);
            try {
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), FragmentManager
                        .POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                // Unlike show and showWithUser, a failed pop here prints the stack trace instead
                // of logging the message.
                e.printStackTrace();
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            FragmentNavigator.showDialog(activity, dialog);
        }
    }

    /**
     * 结束当前页面
     */
    final public void close() {
        activity.finish();
    }

    public final NoxActivity getActivity() {
        return activity;
    }
}
