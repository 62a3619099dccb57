/*
 * Shows a ModifyPassDialog for a given user in an activity. setActivity and setDialog must be
 * called first, since showModify reads the dialog's data and passes the activity to the navigator.
 */
package com.telvovex.sdk.share.ui.controller;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSUserEntity;

public final class ModifyPassController {

    private NoxActivity activity;

    private ModifyPassDialog dialog;

    public NoxActivity getActivity() {
        return activity;
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }

    public void showModify(KSUserEntity user) {
        dialog.getData().setUser(user);
        FragmentNavigator.showDialog(activity, dialog);
    }

    public void setDialog(ModifyPassDialog dialog) {
        this.dialog = dialog;
    }
}
