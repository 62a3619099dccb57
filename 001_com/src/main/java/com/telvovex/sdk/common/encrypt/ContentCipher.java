/*
 * Decrypting needs the same appKey and accessToken that encrypted, since both feed the key.
 */
package com.telvovex.sdk.common.encrypt;

/**
 * 接口内容加解密，密钥由应用key与访问令牌得出.
 */
public interface ContentCipher {

    String encrypt(String data, String appKey, String accessToken) throws Exception;

    String decrypt(String data, String appKey, String accessToken) throws Exception;
}
