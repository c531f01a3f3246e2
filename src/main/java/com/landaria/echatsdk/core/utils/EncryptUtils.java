/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as upper-case hexadecimal,
 * returning "" when there is no input or no digest.
 */
package com.landaria.echatsdk.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests.
 */
public final class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /**
     * MD5 of the text as upper-case hex, "" for null.
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            // Each digest byte becomes two hex characters, so the 16-byte MD5 result always yields
            // a 32-character string.
            char[] ret = new char[bytes.length << 1];
            for (int i = 0, j = 0; i < bytes.length; i++) {
                // The unsigned shift comes before the mask, which clears the sign extension of
                // negative bytes; for example byte -89 (0xA7) gives high nibble 0xA ('A') and low
                // nibble 7 ('7').
                ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
                ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(ret);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
