/*
 * Encrypts strings with AES/CBC/PKCS5Padding into upper-case hex and reverses the process in
 * decrypt. The key is never stored: getKey rebuilds it on every call by passing a fixed 16-byte
 * buffer through Rc4Cipher.crypt. Both directions swallow every exception and return null instead,
 * so callers must check for null.
 */
package com.ta.utdid2.a.a;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * AES加密字符串，结果以16进制字符串返回
     *
     * @param data
     * @return 16进制字符串，加密失败时为null
     */
    public static String encrypt(String data) {
        byte[] b = null;
        try {
            // getBytes uses the platform default charset, as does new String in decrypt, so a
            // round trip relies on both sides sharing it. A null data throws inside the try and
            // yields null.
            b = aesEncrypt(getKey(), data.getBytes());
        } catch (Exception e) {
        }

        String res = null;
        if (b != null) {
            res = toHex(b);
        }
        return res;
    }

    /**
     * <p>Returns a hexadecimal string of the input byte array.</p>
     *
     * @param bytes byte array to hexadecimal string
     * @return hexadecimal string
     */
    private static String toHex(byte[] bytes) {
        String result;
        if (bytes == null) {
            result = "";
        } else {
            // Capacity is two characters per byte; for example, 3 bytes become 6 hex characters.
            StringBuffer hexStringBuffer = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(hexStringBuffer, bytes[i]);
            }
            result = hexStringBuffer.toString();
        }
        return result;
    }

    private static void appendHexByte(StringBuffer strBuff, byte b) {
        char[] hexDigit = "0123456789ABCDEF".toCharArray();
        // Trace for b = -1: b >> 4 sign-extends to -1, and & 0x0f turns that into 15, giving 'F';
        // b & 0x0f is also 15, so the output is "FF". The mask is needed to drop the sign bits.
        strBuff.append(hexDigit[(b >> 4) & 0x0f]).append(hexDigit[b & 0x0f]);
    }

    /**
     * 获取自定义密钥
     *
     * @return 密钥
     * @throws Exception
     */
    private static byte[] getKey() throws Exception {
        byte[] key_s = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // crypt XORs the keystream into key_s in place and returns that same array. Since the RC4
        // state is rebuilt on every call, each call gives the same 16-byte key.
        byte[] rc4 = Rc4Cipher.crypt(key_s);
        byte[] key = rc4;
        return key;
    }

    private static byte[] hexToBytes(String data) {
        // Length is halved with truncation, so an odd trailing character is dropped; "ABC", for
        // example, becomes one byte 0xAB. A non-hex pair throws NumberFormatException, which
        // decrypt turns into null.
        byte[] result = new byte[data.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // Integer.valueOf("FF", 16) is 255, and byteValue wraps it to -1, which fits the
            // signed byte range.
            result[i] = Integer.valueOf(data.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return result;
    }

    private static byte[] aesEncrypt(byte[] key, byte[] data) throws Exception {
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a new array of the cipher's block size, 16 for AES. aesDecrypt builds it the
        // same way, and the two must match for decryption to succeed.
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, sks, iv);
        // Padding rounds the output up to whole blocks, so 15 input bytes give 16 bytes of
        // ciphertext and 16 input bytes give 32.
        byte[] result = cipher.doFinal(data);
        return result;
    }

    public static String decrypt(String data) {
        String res = null;
        try {
            byte[] b = aesDecrypt(getKey(), hexToBytes(data));
            res = new String(b);
        } catch (Exception e) {
        }
        return res;
    }

    private static byte[] aesDecrypt(byte[] key, byte[] decrypted) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        // A wrong key or IV, or ciphertext whose length is not a multiple of 16, makes doFinal
        // throw, and decrypt reports that as null.
        byte[] original = cipher.doFinal(decrypted);
        return original;
    }
}
