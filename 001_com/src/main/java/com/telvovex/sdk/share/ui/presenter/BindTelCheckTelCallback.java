/*
 * Handles the answer to the phone-existence check. One result code ends the progress display and
 * chains into the presenter's send-code action. Every other code shows an error and hides the
 * loading state. The dialog is reached only through the presenter's weak reference, so a result
 * that arrives after the dialog has been collected is logged and then dropped.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class BindTelCheckTelCallback implements ConfigCallback<KSUserEntity> {

    private BindTelCheckTelAction checkAction;

    BindTelCheckTelCallback(BindTelCheckTelAction checkAction) {
        this.checkAction = checkAction;
    }

    @Override
    public void finish(ApiResult<KSUserEntity> result) {
        Logger.debug(BindTelPresenter.TAG, "checkPhoneExist:" + result.getCode());

        // Each later step reads the weak reference again instead of keeping a local copy, so every
        // branch sees the same live dialog or nothing.
        if(this.checkAction.presenter.dialogRef.get() != null) {
            Resources resources = this.checkAction.presenter.dialogRef.get().getController().getActivity().getResources();
            // 1491: the number may be bound, so go on and send the code
            if(result.getCode() == 1491) {
                this.checkAction.presenter.dialogRef.get().getLoading().progress.delayDismiss();
                this.checkAction.presenter.getSendCodeAction().execute();
            } else {
                // 1490: the number is already bound
                if(result.getCode() == 1490) {
                    // Swaps in the app's own string-resource message for this code. Any other
                    // failure code shows the server's message unchanged.
                    result.setMessage(resources.getString(R.string.error_tel_binded));
                }
                BindTelDialog dialog = this.checkAction.presenter.dialogRef.get();
                dialog.getLoading().showError(result.getMessage());
                dialog.getLoading().hide();
            }
        }
    }
}
