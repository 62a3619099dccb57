/*
 * Encrypts and decrypts API text as UTF-8. encrypt and decrypt each build a fresh Cipher through
 * init, so no cipher state is kept between calls. Both derive the key the same way from appKey and
 * accessToken, so text only decrypts with the pair it was encrypted under.
 */
package com.telvovex.sdk.common.encrypt;

import android.util.Base64;

import com.telvovex.sdk.utils.HashUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a zero IV. The AES key is the MD5 digest of getKey(appKey,
 * accessToken); the cipher text is Base64 without line breaks.
 */
public class KeyedCipher implements ContentCipher {

    /**
     * The key text: the MD5 hex of appKey + accessToken, a null part counting as "".
     */
    public String getKey(String appKey, String accessToken) {
        // Example: appKey "ab" with token "c" and appKey "a" with token "bc" give the same text,
        // and so the same key.
        return HashUtils.hash((appKey == null ? "" : appKey) + (accessToken == null ? "" : accessToken));
    }

    @Override
    public String encrypt(String data, String appKey, String accessToken) throws Exception {
        byte[] encrypted = init(Cipher.ENCRYPT_MODE, appKey, accessToken).doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String data, String appKey, String accessToken) throws Exception {
        // Text encrypted under another key typically fails the padding check here and throws; bad
        // Base64 throws IllegalArgumentException.
        byte[] decrypted = init(Cipher.DECRYPT_MODE, appKey, accessToken).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, "UTF-8");
    }

    private Cipher init(int mode, String appKey, String accessToken) throws Exception {
        // An MD5 digest is 16 bytes, so the cipher uses AES-128.
        byte[] key = MessageDigest.getInstance("MD5").digest(getKey(appKey, accessToken).getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
