/*
 * Maps a payedType to a PaymentHandler. TYPE_ALIPAY builds an AlipayPayHandler from the Activity
 * alone, and TYPE_UNIONPAY builds a UnionpayPayHandler that also gets the PaymentManager.
 * getInstance returns a new factory on each call rather than a shared one.
 */
package com.telvovex.sdk.payment.channel;

import android.app.Activity;

import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.payment.alipay.pay.AlipayPayHandler;
import com.telvovex.sdk.payment.base.PaymentHandler;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.payment.message.PaymentErrors;
import com.telvovex.sdk.payment.unionpay.launch.UnionpayPayHandler;

/**
 * 按支付方式(payedType)选择支付渠道
 */
public final class PayChannelFactory {

    /** 支付宝客户端支付 */
    public static final int TYPE_ALIPAY = 1;
    /** 银联控件支付 */
    public static final int TYPE_UNIONPAY = 2;

    private PaymentManager manager;

    private PayChannelFactory(PaymentManager manager) {
        this.manager = manager;
    }

    public static PayChannelFactory getInstance(PaymentManager manager) {
        return new PayChannelFactory(manager);
    }

    /**
     * 没有对应渠道的支付方式抛出PaymentException(1608)
     */
    public PaymentHandler createHandler(Activity activity, int payedType) throws PaymentException {
        switch (payedType) {
            case TYPE_ALIPAY:
                return new AlipayPayHandler(activity);
            case TYPE_UNIONPAY:
                return new UnionpayPayHandler(manager, activity);
            default:
                // Any other value, such as 0 or 3, ends here, so createHandler never returns null.
                throw new PaymentException(1608, PaymentErrors.errorMessage(1608));
        }
    }
}
