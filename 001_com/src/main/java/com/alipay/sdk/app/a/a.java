package com.alipay.sdk.app.a;

import android.content.Context;
import android.content.res.Resources;

import com.telvovex.sdk.SdkHelper;

/**
 * The SDK's own helper under a short name; each member hands on to SdkHelper.
 */
public final class a {

    public static boolean c(Context context) {
        return SdkHelper.isNetworkAvailable(context);
    }

    public static String a(Resources resources, String telephone) {
        return SdkHelper.getTelError(resources, telephone);
    }

    public static String b(Resources resources, String code) {
        return SdkHelper.getCodeError(resources, code);
    }

    public static String c(Resources resources, String userName) {
        return SdkHelper.getUserNameError(resources, userName);
    }

    public static String e(Resources resources, String password) {
        return SdkHelper.getPasswordError(resources, password);
    }

    public static String b(long cents) {
        return SdkHelper.formatCents(Long.valueOf(cents));
    }

    public static Object a(Long cents) {
        return SdkHelper.formatCents(cents);
    }

    /**
     * The name of the method that called d(), like SdkHelper.getCallerMethodName.
     */
    public static String d() {
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    public static char[] a() {
        return SdkHelper.getUserNameChars();
    }
}
