/*
 * Every cipher type, null included, gets a new KeyedCipher on each call.
 */
package com.telvovex.sdk.common.encrypt;

/**
 * 按类型取得内容加解密实现.
 */
public final class CipherFactory {

    public enum CipherType {
        DEFAULT
    }

    public static ContentCipher getCipher(CipherType type) {
        return new KeyedCipher();
    }
}
