/*
 * Splits a semicolon-separated result string into key={value} parts and keeps resultStatus, memo
 * and result; isVerified then checks the signature embedded in result. Parts without ={ or a
 * closing brace are skipped, and so are unknown keys.
 */
package com.telvovex.sdk.payment.alipay.order;

import com.telvovex.sdk.SdkHelper;

/**
 * 解析支付宝返回串 resultStatus={..};memo={..};result={..}，并校验result中的签名
 */
public final class AlipayResult {

    /** 支付宝RSA公钥，不在代码中 */
    private static final String ALIPAY_PUBLIC_KEY = "";

    private int resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String raw) {
        // A null string leaves every field at its default: status 0, memo and result null.
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int start = part.indexOf("={");
            if (start < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, start).trim();
            // Example: for the part resultStatus={42}, start is 12, the key is resultStatus and
            // the value is 42, the text between the braces.
            String value = part.substring(start + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                try {
                    resultStatus = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    // A non-numeric status becomes 0, the same as a missing one.
                    resultStatus = 0;
                }
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public final int getResultStatus() {
        return this.resultStatus;
    }

    public final String getMemo() {
        return this.memo;
    }

    /**
     * result中&sign_type=之前的内容用支付宝公钥验签
     */
    public final boolean isVerified() {
        if (result == null) {
            return false;
        }
        int typeIndex = result.indexOf("&sign_type=");
        int signIndex = result.indexOf("&sign=\"");
        if (typeIndex < 0 || signIndex < 0) {
            return false;
        }
        String content = result.substring(0, typeIndex);
        // The +7 skips the seven characters of &sign=" so that sign begins at the signature's
        // first character, and the next quote ends it.
        String sign = result.substring(signIndex + 7);
        int end = sign.indexOf('"');
        if (end < 0) {
            return false;
        }
        // Any missing marker or closing quote has already returned false, so only a well-formed
        // result reaches SdkHelper.verifySign.
        return SdkHelper.verifySign(content, sign.substring(0, end), ALIPAY_PUBLIC_KEY);
    }
}
