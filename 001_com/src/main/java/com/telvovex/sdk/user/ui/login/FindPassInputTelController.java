/*
 * Controls the phone-entry step of password recovery. Create binds a new dialog to the activity,
 * show replaces the given form with it, and back pops the fragment back stack to return to the
 * previous form.
 */
package com.telvovex.sdk.user.ui.login;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

public final class FindPassInputTelController {

    private NoxActivity activity;
    private FindPassInputTelDialog dialog;

    public static FindPassInputTelController create(NoxActivity activity) {
        FindPassInputTelController controller = new FindPassInputTelController();
        controller.activity = activity;
        controller.dialog = FindPassInputTelDialog.newInstance(controller);
        return controller;
    }

    final public void back() {
        try {
            // popBackStack throws IllegalStateException once the activity state is saved, and that
            // case is swallowed, so back then does nothing.
            activity.getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            // the exception is deliberately ignored
        }
    }

    public final void show(DialogFragment form) {
        FragmentNavigator.replaceDialog(activity, form, dialog);
    }

    public final NoxActivity getActivity() {
        return activity;
    }
}
