/*
 * Tests a URL string for an https prefix, returning early on null.
 */
package com.brilaria.xtrendlite.net;

public class UrlUtil {
    public static void requireHttps(String urlString) {
        if (urlString == null) return;
        if (urlString.startsWith("https")) {

        }
    }
}
