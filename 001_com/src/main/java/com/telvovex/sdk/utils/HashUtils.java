/*
 * Computes MD5 digests of strings (their UTF-8 bytes) and of file contents, both rendered by toHex
 * as 32 lowercase hex digits. getHash and getFileHash only forward to hash and md5.
 */
package com.telvovex.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5摘要，输出32位小写十六进制.
 */
public final class HashUtils {

    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            // A missing algorithm or encoding surfaces as an unchecked IllegalStateException
            // rather than a null result, unlike md5(File).
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as hash.
     */
    public static String getHash(String text) {
        return hash(text);
    }

    /**
     * MD5 of the file content; null when the file cannot be read.
     */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8192-byte blocks, so a large file is hashed without being loaded whole.
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop; only the bytes actually read
            // go into the digest.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // in stays null when the file could not be opened, so close is skipped; close
                // failures are ignored since the result is already decided.
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same as md5(File).
     */
    public static String getFileHash(File file) {
        return md5(file);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Setting bit 8 forces three hex digits before the first is dropped: byte 0x0a gives
            // 0x10a, "10a", then "0a"; byte -1 gives 0x1ff, "1ff", then "ff".
            builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
        }
        return builder.toString();
    }
}
