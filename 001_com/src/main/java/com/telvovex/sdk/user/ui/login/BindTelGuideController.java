/*
 * Drives one guide dialog that takes the place of the current form and carries a message and a
 * login result. The create factory builds the dialog bound to this controller. Each show method
 * fills the dialog's model, then swaps the given form for the dialog, and close finishes the
 * activity.
 */
package com.telvovex.sdk.user.ui.login;

import android.app.DialogFragment;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.miralor.client.entity.KSUserEntity;

public final class BindTelGuideController {

    private NoxActivity activity;
    private BindTelGuideDialog dialog;

    public static BindTelGuideController create(NoxActivity activity) {
        BindTelGuideController controller = new BindTelGuideController();
        controller.activity = activity;
        controller.dialog = BindTelGuideDialog.newInstance(controller);
        return controller;
    }

    final public void close() {
        activity.finish();
    }

    public final void showRegisterAlert(DialogFragment form, ApiResult<KSUserEntity> result) {
        String msg = activity.getResources().getString(R.string.name_register_alert_msg);
        dialog.getGuideModel().setMessage(msg);
        dialog.getGuideModel().setResult(result);
        // The message and result are set on the model before the swap, so the dialog already holds
        // them when it replaces the form.
        FragmentNavigator.replaceDialog(activity, form, dialog);
    }

    public final void showFastPlayAlert(DialogFragment form, KSUserEntity user, ApiResult<KSUserEntity> result) {
        // A null name or password becomes an empty string, so the formatted message gets empty
        // text in its place rather than a null.
        String account = user.getUserName() == null ? "" : user.getUserName();
        String password = user.getPassword() == null ? "" : user.getPassword();
        String msg = String.format(activity.getResources().getString(R.string.fast_play_alert_msg), account, password);
        dialog.getGuideModel().setMessage(msg);
        dialog.getGuideModel().setResult(result);
        FragmentNavigator.replaceDialog(activity, form, dialog);
    }

    public final NoxActivity getActivity() {
        return activity;
    }
}
