/*
 * Static wrapper that passes the transaction number tn and the mode to UPPayAssistEx.startPay from
 * the given Activity; the two middle arguments are always null.
 */
package com.telvovex.sdk.local;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * SDK对银联支付控件的封装：mode "00" 为生产环境，"01" 为测试环境。
 * 支付结果经Activity的onActivityResult返回，extra "pay_result" 为 success/fail/cancel
 */
public final class UnionpayLocal {

    private UnionpayLocal() {
    }

    public static void run(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }
}
