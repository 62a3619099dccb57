/*
 * Coordinates the phone binding dialog with the user service. The dialog calls checkTel or submit,
 * and each method creates its action on first use and reuses it afterwards. The actions and their
 * callbacks reach the dialog through the package-private weak reference and reach the service
 * through the shared context field. As a result, the presenter itself holds no strong link back to
 * the dialog.
 */
package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.user.ClientContext;

import java.lang.ref.WeakReference;

public class BindTelPresenter {

    public static final String TAG = BindTelPresenter.class.getName();
    WeakReference<BindTelDialog> dialogRef;

    ClientContext userContext;
    private UiTask checkTelAction;
    private UiTask submitAction;
    private UiTask sendCodeAction;

    public BindTelPresenter(BindTelDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        // Looks up the shared user service by its registered name. The cast assumes that name maps
        // to a ClientContext.
        this.userContext = (ClientContext)AppContext.getService("user_context");
    }

    public final void submit() {
        if(this.submitAction == null) {
            this.submitAction = new BindTelSubmitAction(this);
        }

        this.submitAction.execute();
    }

    public final void checkTel() {
        if(this.checkTelAction == null) {
            this.checkTelAction = new BindTelCheckTelAction(this);
        }

        this.checkTelAction.execute();
    }

    /**
     * Public and lazily built so that the check callback can chain into sending the code once the
     * number passes the check.
     */
    public final UiTask getSendCodeAction() {
        if(this.sendCodeAction == null) {
            this.sendCodeAction = new BindTelSendCodeAction(this);
        }

        return this.sendCodeAction;
    }
}
