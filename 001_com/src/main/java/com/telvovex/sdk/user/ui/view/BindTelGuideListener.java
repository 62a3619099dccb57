/*
 * Checker listener for the bind-phone guide: when the checker shows no complete-info dialog, the
 * guide's presenter proceeds.
 */
package com.telvovex.sdk.user.ui.view;

final class BindTelGuideListener implements CompleteInfoChecker.ResultListener {

    private BindTelGuideDialog dialog;

    BindTelGuideListener(BindTelGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        dialog.presenter.proceed();
    }
}
