/*
 * Dialog listener for BindTelGuideDialog that hands the guide model's own result to
 * LoginResultHandler. That handler either opens the complete-info dialog or runs its fallback.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.DialogListener;

final class GuideDialogListener implements DialogListener {

    private LoginResultHandler callback;
    private BindTelGuideDialog dialog;

    GuideDialogListener(BindTelGuideDialog dialog, LoginResultHandler callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onResult(ApiResult result) {
        // The ApiResult passed in is not used here; only guideModel.getResult() is forwarded.
        this.callback.handleLoginResult(this.dialog.guideModel.getResult());
    }

    @Override
    public final void onTimeout() {
    }
}
