/*
 * Turns a throwable's printed stack trace into one string, or into a list of its lines. A null
 * throwable gives "".
 */
package com.landaria.echatsdk.core.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack traces as text.
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    public static String getFullStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static List<String> getFullStackTraceList(Throwable throwable) {
        List<String> lines = new ArrayList<>();
        // Splitting on "\n" and dropping "\r" handles both line endings. A null throwable gives a
        // list with one empty string, because "".split("\n") returns [""].
        for (String line : getFullStackTrace(throwable).split("\n")) {
            lines.add(line.replace("\r", ""));
        }
        return lines;
    }
}
