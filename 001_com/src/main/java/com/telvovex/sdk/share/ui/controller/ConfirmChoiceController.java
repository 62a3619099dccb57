/*
 * Shows a ConfirmChoiceDialog in an activity with a caller's message and choice listener. Both the
 * activity and the dialog come in through setters, and they must be set before showChoice, which
 * dereferences the dialog.
 */
package com.telvovex.sdk.share.ui.controller;

import com.telvovex.sdk.common.ui.listener.ChoiceListener;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public class ConfirmChoiceController {

    private NoxActivity activity;

    private ConfirmChoiceDialog dialog;

    public NoxActivity getActivity() {
        return activity;
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }

    public void showChoice(String message, ChoiceListener listener) {
        // The message goes into the dialog's title field.
        dialog.getData().setTitle(message);
        dialog.setChoiceListener(listener);
        FragmentNavigator.showDialog(activity, dialog);
    }

    public void setDialog(ConfirmChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public ConfirmChoiceDialog getDialog() {
        return dialog;
    }
}
