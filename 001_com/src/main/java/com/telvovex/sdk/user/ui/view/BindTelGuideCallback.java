/*
 * Dialog listener for the bind-phone guide that ignores onAction and, on a result, hands the
 * dialog's own guide model result, not the result passed in, to the complete-info checker.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.DialogListener;

/**
 * 绑定信息引导回调
 */
final class BindTelGuideCallback implements DialogListener {

    private BindTelGuideDialog dialog;
    private CompleteInfoChecker checker;

    BindTelGuideCallback(BindTelGuideDialog dialog, CompleteInfoChecker checker) {
        this.dialog = dialog;
        this.checker = checker;
    }

    @Override
    public final void onAction() {

    }

    @Override
    public final void onResult(ApiResult apiResult) {
        checker.handleResult(dialog.guideModel.getResult());
    }
}
