/*
 * Controls the register dialog. Create binds a new dialog to the activity, show swaps the given
 * form for it, back pops the fragment back stack to return to the previous form, and close
 * finishes the activity.
 */
package com.telvovex.sdk.user.ui.login;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

public final class RegisterController {

    private NoxActivity activity;
    private RegisterDialog dialog;

    public static RegisterController create(NoxActivity activity) {
        RegisterController controller = new RegisterController();
        controller.activity = activity;
        controller.dialog = RegisterDialog.newInstance(controller);
        return controller;
    }

    final public void back() {
        try {
            // An IllegalStateException from a pop after the state is saved is swallowed, which
            // leaves the stack unchanged.
            activity.getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            // the exception is deliberately ignored
        }
    }

    public final void show(DialogFragment form) {
        FragmentNavigator.replaceDialog(activity, form, dialog);
    }

    final public void close() {
        activity.finish();
    }

    public final NoxActivity getActivity() {
        return activity;
    }
}
