/*
 * Runs when the user acts on the bind success message. It hands the submission result to the
 * dialog, which passes it to its DialogListener on teardown, and closes the dialog with a result
 * reason.
 */
package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;

final class BindTelSubmitSuccessListener implements OnActionListener {
    private BindTelSubmitAction submitAction;
    private ApiResult result;

    BindTelSubmitSuccessListener(BindTelSubmitAction submitAction, ApiResult result) {
        this.submitAction = submitAction;
        this.result = result;
    }

    @Override
    public void onAction() {
        // The result must be set before dismissWithResult, because onDestroyView reads it when it
        // reports to the callback.
        this.submitAction.presenter.dialogRef.get().setResult(this.result);
        this.submitAction.presenter.dialogRef.get().dismissWithResult();
    }
}
