/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters.
 */
package com.belrario.mobile.datastatistics.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String sourceStr) {
        StringBuffer buf = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte[] b = md.digest();
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"), and values below 16
                // get a leading zero so that every byte yields two digits.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception is thrown, whatever was appended so far is returned instead of the
        // exception propagating.
        return buf.toString();
    }
}
