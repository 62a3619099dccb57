/*
 * Holds the activity the dialog was opened over; onVerified finishes that activity, so create must
 * be given a non-null activity before onVerified can run.
 */
package com.telvovex.sdk.user.ui.context;

import android.app.Activity;

/**
 * What the anti-indulgence dialog runs in: the activity it was opened over. Once the server has
 * taken the player's confirmation, the screen closes.
 */
public final class DialogModel {

    private Activity activity;

    public static DialogModel create(Activity activity) {
        DialogModel model = new DialogModel();
        model.activity = activity;
        return model;
    }

    public final void onVerified() {
        activity.finish();
    }
}
