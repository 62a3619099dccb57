package com.telvovex.sdk.payment.message;

import com.telvovex.sdk.config.message.ErrorMessages;

/**
 * @类功能说明: 错误提示信息管理类
 */
public final class PaymentErrors extends ErrorMessages {

    /**
     * 根据code,获取描述信息
     *
     * @param code 错误码
     * @return 描述
     */
    public static String errorMessage(int code) {
        // Adds no payment-specific messages; every code resolves through the shared ErrorMessages
        // lookup.
        return ErrorMessages.getMessage(code);
    }

}
