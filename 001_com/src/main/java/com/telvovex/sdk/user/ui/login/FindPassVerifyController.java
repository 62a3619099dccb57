/*
 * Controls the verification step of password recovery, keeping the user in the dialog's model.
 * showVerify sets that user, then swaps the given form for the dialog. popToLogin unwinds the back
 * stack through the login dialog entry. backToLogin has a new login controller bring the login
 * dialog back with auto-login.
 */
package com.telvovex.sdk.user.ui.login;

import android.app.DialogFragment;
import android.app.FragmentManager;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

public final class FindPassVerifyController {

    private NoxActivity activity;
    private FindPassVerifyDialog dialog;

    public static FindPassVerifyController create(NoxActivity activity) {
        FindPassVerifyController controller = new FindPassVerifyController();
        controller.activity = activity;
        controller.dialog = FindPassVerifyDialog.newInstance(controller);
        return controller;
    }

    final public void backToLogin() {
        LoginDialogController.create(activity).popWithAutoLogin();
    }

    public final void showVerify(DialogFragment form, KSUserEntity user) {
        dialog.getVerifyModel().setUser(user);
        FragmentNavigator.replaceDialog(activity, form, dialog);
    }

    public final void popToLogin() {
        try {
            // The inclusive pop removes the entry named after LoginDialog along with every entry
            // above it. An IllegalStateException from a pop after the state is saved is ignored.
            activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), FragmentManager
                    .POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            // the exception is deliberately ignored
        }
    }

    public final NoxActivity getActivity() {
        return activity;
    }
}
