/*
 * Handles the password change reply when the dialog still exists. Code 0 shows a success message,
 * and acting on that message closes the dialog. Any other code shows the server's message and
 * hides the loading state. Unlike the bind flow, nothing from the returned data is stored in the
 * dialog.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class ModifyPassSubmitCallback implements ConfigCallback<KSUserEntity> {

    private ModifyPassSubmitAction submitAction;

    ModifyPassSubmitCallback(ModifyPassSubmitAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        Logger.debug(ModifyPassPresenter.TAG, "submitChangePswd status:" + result.getCode());
        // A cleared weak reference means the dialog has been collected, so the reply is only
        // logged.
        if(this.submitAction.presenter.dialogRef.get() != null) {
            if(result.getCode() == 0) {
                // 获取Dialog
                ModifyPassDialog dialog = this.submitAction.presenter.dialogRef.get();
                Resources resources = dialog.getController().getActivity().getResources();
                dialog.getLoading().showSuccess(resources.getString(R.string.msg_modify_pass_success), new ModifyPassDismissListener(this.submitAction));
            } else {
                this.submitAction.presenter.dialogRef.get().getLoading().showError(result.getMessage());
                this.submitAction.presenter.dialogRef.get().getLoading().hide();
            }
        }
    }
}
