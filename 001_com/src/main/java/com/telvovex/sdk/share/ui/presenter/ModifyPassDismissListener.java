/*
 * Closes the password dialog with a result reason once its success message is acted on. It reaches
 * the dialog through the submit action's presenter.
 */
package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class ModifyPassDismissListener implements OnActionListener {
    private ModifyPassSubmitAction submitAction;

    ModifyPassDismissListener(ModifyPassSubmitAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public void onAction() {
        this.submitAction.presenter.dialogRef.get().dismissWithResult();
    }
}
