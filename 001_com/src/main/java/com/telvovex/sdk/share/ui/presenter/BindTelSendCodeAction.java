/*
 * Requests a bind verification code for the dialog's current user without passing a reply
 * callback. It then switches the code button to its START state and hides the loading state
 * straight away.
 */
package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.share.ui.widget.CodeButton;

final class BindTelSendCodeAction extends UiTask {
    private BindTelPresenter presenter;

    BindTelSendCodeAction(BindTelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        BindTelDialog dialog = this.presenter.dialogRef.get();
        this.presenter.userContext.sendBindCode(dialog.getData().getUser(), null);
        dialog.setCodeButtonState(CodeButton.CodeButtonState.START);
        dialog.getLoading().hide();
    }

}
