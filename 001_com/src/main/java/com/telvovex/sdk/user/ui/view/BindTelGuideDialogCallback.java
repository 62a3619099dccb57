/*
 * LoginResultHandler fallback that closes the BindTelGuideDialog's bindFlow when the result is not
 * the complete-info case.
 */
package com.telvovex.sdk.user.ui.view;

final class BindTelGuideDialogCallback implements LoginResultHandler.Callback {

    private BindTelGuideDialog dialog;

    BindTelGuideDialogCallback(BindTelGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFallback() {
        this.dialog.bindFlow.close();
    }
}
