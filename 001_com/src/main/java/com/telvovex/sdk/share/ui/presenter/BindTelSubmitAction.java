/*
 * Final step of the phone binding flow. It shows a submitting message, then sends the user held in
 * the dialog data to the user service. BindTelSubmitCallback handles the reply.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.miralor.client.entity.KSUserEntity;

final class BindTelSubmitAction extends UiTask<KSUserEntity> {

    final BindTelPresenter presenter;

    BindTelSubmitAction(BindTelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        // 获取Dialog
        BindTelDialog dialog = this.presenter.dialogRef.get();
        Resources resources = dialog.getController().getActivity().getResources();
        dialog.getLoading().showLoading(resources.getString(R.string.msg_submiting));
        // The user entity read here holds the trimmed phone and code that the finish-button click
        // built just before submit ran.
        this.presenter.userContext.submitBindTel(this.presenter.dialogRef.get().getData().getUser(), new BindTelSubmitCallback(this));
    }

}
