/*
 * Builds a URL with extra query parameters. It adds "?" or "&" as needed and URL-encodes keys and
 * values by default.
 */
package com.landaria.echatsdk.core.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Query strings.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String appendParams(String url, Map<String, ?> params) {
        return appendParams(url, params, true);
    }

    /**
     * Appends the params as a query (after "?" or "&amp;"), URL-encoding keys and values when encode
     * is true. Null values are left out.
     */
    public static String appendParams(String url, Map<String, ?> params, boolean encode) {
        if (params == null || params.isEmpty()) {
            // With no params the URL is returned as given, even when it is null.
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        // Any "?" in the text counts as the start of a query, wherever it is.
        boolean hasQuery = sb.indexOf("?") >= 0;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String value = String.valueOf(entry.getValue());
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            sb.append(encode ? Uri.encode(entry.getKey()) : entry.getKey())
                    .append('=')
                    .append(encode ? Uri.encode(value) : value);
        }
        return sb.toString();
    }
}
