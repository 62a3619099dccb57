/*
 * Starts the phone binding flow. It shows a checking-number loading message on the dialog, then
 * asks the user service whether the phone stored in the dialog data exists.
 * BindTelCheckTelCallback handles the answer.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.view.BindTelDialog;

final class BindTelCheckTelAction extends UiTask {
    final BindTelPresenter presenter;

    BindTelCheckTelAction(BindTelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        BindTelDialog dialog = this.presenter.dialogRef.get();
        Resources resources = dialog.getController().getActivity().getResources();
        dialog.getLoading().showLoading(resources.getString(R.string.msg_tel_checking));
        // The user entity read here is the one the dialog's code-button click built just before
        // checkTel ran.
        this.presenter.userContext.checkPhoneExist(this.presenter.dialogRef.get().getData().getUser(), new BindTelCheckTelCallback(this));
    }
}
