/*
 * Stand-in for the Alipay billing SDK's PayTask (only the members that AlipayPayTask calls).
 * No payment service is reached: it answers that the user cancelled (6001). Only a test's own
 * call to setPaid(true) makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; returns the result string resultStatus={..};memo={..};result={..}. */
    public String pay(String orderString) {
        // Answers at once and shows nothing, unlike the Alipay SDK's PayTask, whose pay call
        // blocks while its payment screen runs.
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderString + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }
}
