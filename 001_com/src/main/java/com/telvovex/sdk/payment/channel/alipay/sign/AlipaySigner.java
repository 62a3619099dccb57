/*
 * Builds the order string from an AlipayOrderInfo and its recharge entity as key="value" pairs
 * joined by &. It signs the string with the private key through SdkHelper, then appends the
 * URL-encoded signature and the sign type. setOrderInfo must run before sign.
 */
package com.telvovex.sdk.payment.channel.alipay.sign;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.payment.alipay.order.AlipayOrderInfo;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.payment.message.PaymentErrors;
import com.miralor.client.entity.KSRechargeEntity;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

/**
 * 生成支付宝客户端支付的订单串并做RSA签名
 */
public final class AlipaySigner {

    /** 商户RSA私钥，不在代码中 */
    private static final String PRIVATE_KEY = "";

    private AlipayOrderInfo orderInfo;

    public AlipaySigner() {
    }

    public final void setOrderInfo(AlipayOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * 订单串：partner、seller_id、out_trade_no、subject、body、total_fee(元)、notify_url、service、payment_type、
     * _input_charset、it_b_pay，签名失败时抛出PaymentException(1608)
     */
    public final String sign() throws PaymentException {
        KSRechargeEntity recharge = orderInfo.getRechargeEntity();
        // Order money is treated as hundredths of the unit; a null amount becomes 0 and is written
        // as 0.00.
        long cents = recharge.getOrderMoney() == null ? 0L : recharge.getOrderMoney().longValue();
        StringBuilder content = new StringBuilder();
        append(content, "partner", orderInfo.getPartner());
        append(content, "seller_id", orderInfo.getSellerId());
        append(content, "out_trade_no", recharge.getOrderId());
        append(content, "subject", recharge.getGoodsTitle());
        append(content, "body", recharge.getGoodsDesc());
        // valueOf(cents, 2) moves the decimal point two places: 1999 becomes 19.99 and 5 becomes
        // 0.05, always with two decimals.
        append(content, "total_fee", BigDecimal.valueOf(cents, 2).toPlainString());
        append(content, "notify_url", orderInfo.getNotifyUrl());
        append(content, "service", orderInfo.getService());
        append(content, "payment_type", orderInfo.getPaymentType());
        append(content, "_input_charset", "utf-8");
        // The timeout is written in minutes with an m suffix, so 30 gives 30m.
        append(content, "it_b_pay", orderInfo.getTimeout() + "m");
        if (orderInfo.getExtra() != null && orderInfo.getExtra().length() > 0) {
            // The extra text is appended as it is, without the quoting that append adds, and it is
            // part of the signed content.
            content.append('&').append(orderInfo.getExtra());
        }
        // Signing covers every pair up to this point; sign and sign_type are appended afterwards
        // and lie outside the signed text.
        String sign = SdkHelper.signWithPrivateKey(content.toString(), PRIVATE_KEY);
        if (sign == null) {
            throw new PaymentException(1608, PaymentErrors.errorMessage(1608));
        }
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new PaymentException(1608, PaymentErrors.errorMessage(1608));
        }
        append(content, "sign", sign);
        append(content, "sign_type", orderInfo.getSignType());
        return content.toString();
    }

    private static void append(StringBuilder content, String key, String value) {
        // The first pair gets no leading &, and a null value is written as the text null inside
        // the quotes.
        if (content.length() > 0) {
            content.append('&');
        }
        content.append(key).append("=\"").append(value).append('"');
    }
}
