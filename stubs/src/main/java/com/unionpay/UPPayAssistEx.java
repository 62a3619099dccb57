/*
 * Stand-in for the UnionPay payment control (only the member that UnionpayLocal calls).
 * No payment service is reached: the control hands the activity back the result "cancel" in the
 * extra "pay_result", as the control does through onActivityResult. Only a test's own call to
 * setPaid(true) makes it answer "success".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static volatile boolean paid;

    /**
     * All four string arguments are ignored here, unlike the real UnionPay control, which starts a
     * payment for the transaction number tn in the given mode.
     */
    public static void startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", paid ? "success" : "cancel");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }
}
