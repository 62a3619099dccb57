/*
 * Holds the consume entity of a QR-code payment along with countdown and remaining values, an
 * order id and the rendered QR image. The consume's payedType picks the guide text and the
 * pay-button label. The QR bitmap is built from the consume on first request and kept afterwards.
 */
package com.telvovex.sdk.payment.ui.checkout;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.payment.PaymentManager;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 二维码状态，包括二维码内容
 */
public final class QrPayState {

    private KSConsumeEntity consume;
    /**
     * countdown and remaining are plain values set by callers; nothing here decrements or
     * checks them.
     */
    private long countdown;
    private int remaining;
    private Bitmap qrBitmap;
    private String orderId;


    public final void setConsume(KSConsumeEntity consume) {
        this.consume = consume;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public final void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public final int getRemaining() {
        return this.remaining;
    }
    public final long getCountdown() {
        return this.countdown;
    }

    public final KSConsumeEntity getConsume() {
        return this.consume;
    }

    /**
     * 获取指导文字
     */
    public final String getGuideText(Resources resources) {
        if (consume != null) {
            // Types 25 and 26 each select their own guide string. A null consume, or any other
            // type, gives an empty string. A non-null consume must carry a non-null payedType.
            if (consume.getPayedType().intValue() == 25) {
                return resources.getString(R.string.alipayqr_guide_text);
            } else if (consume.getPayedType().intValue() == 26) {
                return resources.getString(R.string.weixinqr_pay_guide_text);
            }
        }
        return "";
    }

    /**
     * 获取支付方式文字
     */
    public final String getPayButtonText(Resources resources) {
        if (consume != null) {
            // Uses the same type split as the guide text and returns the matching pay-button
            // label, or an empty string.
            if (consume.getPayedType().intValue() == 25) {
                return resources.getString(R.string.aliqr_pay);
            } else if (consume.getPayedType().intValue() == 26) {
                return resources.getString(R.string.weixinqr_pay);
            }
        }
        return "";
    }

    /**
     * 获取二维码内容
     */
    public final Bitmap getQrBitmap() {
        // Built lazily once: the content comes from the consume through PaymentManager and is
        // rendered by InputFocusHelper. Because the bitmap is then kept, a later setConsume does
        // not change the returned image.
        if (qrBitmap == null) {
            String content = PaymentManager.getQrCodeFromNote(consume);
            qrBitmap = InputFocusHelper.createQrCode(content);
        }
        return qrBitmap;
    }
}
