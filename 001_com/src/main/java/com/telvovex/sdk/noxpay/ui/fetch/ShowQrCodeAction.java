/*
 * Passed to the progress dialog's dismiss call by QrCodeCallback. When onAction runs, it decodes
 * the stored result's qrCode parameter again and hands the bitmap to the controller's shareBitmap.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.miralor.client.entity.KSCommonEntity;

final class ShowQrCodeAction implements OnActionListener {
    private QrCodeTask parent;
    private ApiResult<KSCommonEntity> result;

    ShowQrCodeAction(QrCodeTask parent, ApiResult<KSCommonEntity> result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void onAction() {
        parent.owner.fragmentRef.get().getController().shareBitmap(InputFocusHelper.decodeQrCode(result.getData().getParams("qrCode").toString()));
    }
}
