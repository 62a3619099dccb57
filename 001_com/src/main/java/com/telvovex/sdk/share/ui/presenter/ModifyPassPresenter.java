/*
 * Links the password change dialog to the user service. submit builds its single submit action on
 * first use and reuses it on later calls. That action and its callback reach the dialog only
 * through the weak reference kept here.
 */
package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.user.ClientContext;

import java.lang.ref.WeakReference;

public class ModifyPassPresenter {

    public static final String TAG = ModifyPassPresenter.class.getName();
    WeakReference<ModifyPassDialog> dialogRef;
    ClientContext userContext;
    private UiTask submitAction;

    public ModifyPassPresenter(ModifyPassDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        // Fetches the shared user service registered under this name and casts it to
        // ClientContext.
        this.userContext = (ClientContext)AppContext.getService("user_context");
    }

    public final void submit() {
        if(this.submitAction == null) {
            this.submitAction = new ModifyPassSubmitAction(this);
        }

        this.submitAction.execute();
    }

}
