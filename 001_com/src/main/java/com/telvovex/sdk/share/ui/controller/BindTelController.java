/*
 * Owns one BindTelDialog for an activity and shows it with a caller's listener. create builds the
 * controller and the dialog together, so show and showWithMessage reuse the same dialog instance,
 * and each call replaces the previous listener.
 */
package com.telvovex.sdk.share.ui.controller;

import com.telvovex.sdk.common.ui.listener.DialogListener;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * 绑定手机号码的Controller
 */

public final class BindTelController {

    private BindTelDialog dialog;
    private NoxActivity activity;

    public static BindTelController create(NoxActivity activity) {
        BindTelController controller = new BindTelController();
        controller.activity = activity;
        controller.dialog = BindTelDialog.newInstance(controller);
        return controller;
    }

    public NoxActivity getActivity() {
        return activity;
    }

    /**
     * Show bind tel dialog
     *
     * @param listener callback listener
     */
    public void show(DialogListener listener) {
        dialog.setCallback(listener);
        FragmentNavigator.showDialog(activity, dialog);
    }

    public void showWithMessage(String message, DialogListener listener) {
        // The message is stored on the dialog's data and stays set for later show calls, because
        // show does not clear it.
        dialog.getData().setMessage(message);
        dialog.setCallback(listener);
        FragmentNavigator.showDialog(activity, dialog);
    }
}
