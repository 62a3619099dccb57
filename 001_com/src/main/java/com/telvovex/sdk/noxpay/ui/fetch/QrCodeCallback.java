/*
 * Handles the QR code result for QrCodeTask. A usable code dismisses the progress dialog with a
 * ShowQrCodeAction, while a failed request or an undecodable code is shown as an error.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSCommonEntity;

final class QrCodeCallback implements com.telvovex.sdk.config.callback.ConfigCallback<KSCommonEntity> {
    private QrCodeTask task;

    QrCodeCallback(QrCodeTask task) {
        this.task = task;
    }

    @Override
    public final void finish(ApiResult<KSCommonEntity> result) {
        Logger.info(UserCenterLoader.TAG, "findAppDownloadUrl status:" + result.getStatus());
        if (task.owner.fragmentRef.get() != null) {
            Resources resources = task.owner.fragmentRef.get().getController().getActivity().getResources();
            if (result.getStatus() == 0) {
                // The decode here only checks that a bitmap comes back; ShowQrCodeAction decodes
                // the same parameter again when it runs.
                if (InputFocusHelper.decodeQrCode(result.getData().getParams("qrCode").toString()) != null) {
                    task.owner.fragmentRef.get().getProgressDialog().dismiss(new ShowQrCodeAction(task, result));
                    return;
                } else {
                    // A status-0 result whose code does not decode falls through to showError,
                    // with this localized message in place of the server's message.
                    result.setMessage(resources.getString(R.string.error_qrcode_illegal));
                }
            }
            task.showError(result);
        }
    }
}
