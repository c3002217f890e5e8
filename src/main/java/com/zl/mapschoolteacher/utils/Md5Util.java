/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.zl.mapschoolteacher.utils;

import java.security.MessageDigest;

public class Md5Util {
    /**
     * 32位小写 MD5
     */
    public static String getMD5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives 0 to 255, and %02x keeps the leading zero, so byte 0x0a
                // gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every failure, including a null s, comes back wrapped in an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
