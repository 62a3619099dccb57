/*
 * Checked exception that carries an int code beside its message; PayChannelFactory and
 * AlipaySigner both throw it with 1608.
 */
package com.telvovex.sdk.payment.exception;

/**
 * 支付渠道异常：下单签名失败或没有对应的支付渠道
 */
public class PaymentException extends Exception {

    private int code;

    public PaymentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
