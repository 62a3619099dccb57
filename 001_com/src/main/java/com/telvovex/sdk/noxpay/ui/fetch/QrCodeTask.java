/*
 * Shows a loading message in the progress dialog and requests the QR code through the share
 * service; QrCodeCallback then either dismisses the dialog or calls showError.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.miralor.client.entity.KSCommonEntity;

final class QrCodeTask extends UiTask<KSCommonEntity> {
    final UserCenterLoader owner;

    QrCodeTask(UserCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The fragment is read without a null check, so execute must run only while the fragment
        // is alive.
        UserCenterFragment fragment = this.owner.fragmentRef.get();
        fragment.getProgressDialog().showLoading(fragment.getController().getActivity().getResources().getString(R.string.msg_qr_loading));
        this.owner.shareContext.fetchQrCode(new QrCodeCallback(this));
    }

    public final void showError(ApiResult<KSCommonEntity> result) {
        this.owner.fragmentRef.get().getProgressDialog().showError(result.getMessage());
    }
}
