/*
 * Handles the bind submission reply when the dialog still exists. On code 0 it stores the returned
 * user in the dialog data and shows a success message; acting on that message closes the dialog
 * with the result. On any other code it shows the server's message and hides the loading state.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class BindTelSubmitCallback implements ConfigCallback<KSUserEntity> {

    private BindTelSubmitAction submitAction;

    BindTelSubmitCallback(BindTelSubmitAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        Logger.debug(BindTelPresenter.TAG, "submitBindTel status:" + result.getCode());
        // A cleared weak reference means the dialog is gone, so the reply is only logged.
        if(this.submitAction.presenter.dialogRef.get() != null) {
            if(result.getCode() == 0) {
                // 获取Dialog
                BindTelDialog dialog = this.submitAction.presenter.dialogRef.get();
                Resources resources = dialog.getController().getActivity().getResources();
                // Replaces the locally built user with the user returned by the server.
                dialog.getData().setUser(result.getData());
                dialog.getLoading().showSuccess(resources.getString(R.string.msg_bind_success), new BindTelSubmitSuccessListener(this.submitAction, result));
            } else {
                this.submitAction.presenter.dialogRef.get().getLoading().showError(result.getMessage());
                this.submitAction.presenter.dialogRef.get().getLoading().hide();
            }
        }
    }
}
