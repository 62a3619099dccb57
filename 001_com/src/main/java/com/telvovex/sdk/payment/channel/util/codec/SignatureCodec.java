/*
 * Base64 helpers: encode writes one line with no line breaks (NO_WRAP), and decode reads with the
 * DEFAULT flags.
 */
package com.telvovex.sdk.payment.channel.util.codec;

import android.util.Base64;

/**
 * RSA签名与密钥的Base64编解码
 */
public final class SignatureCodec {

    private SignatureCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
