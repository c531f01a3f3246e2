/*
 * Regex checks and searches over text. isURL and isIP match the whole input with Pattern.matches,
 * and null or empty input gives false. The two search methods compile the given regex on each call
 * and return an empty list for null input.
 */
package com.landaria.echatsdk.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expressions of the SDK.
 */
public final class RegexUtils {

    private static final String REGEX_URL = "[a-zA-Z]+://[^\\s]*";
    private static final String REGEX_IP = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";

    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_URL, input);
    }

    public static boolean isIP(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_IP, input);
    }

    /**
     * Every match of the regex in the input.
     */
    public static List<String> getMatches(String regex, CharSequence input) {
        List<String> matches = new ArrayList<>();
        if (input == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }

    /**
     * For every match, its groups: group 0 (the whole match) first, then each group.
     */
    public static List<List<String>> getMatcheAllGroups(String regex, CharSequence input) {
        List<List<String>> result = new ArrayList<>();
        if (input == null) {
            return result;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            List<String> groups = new ArrayList<>();
            for (int i = 0; i <= matcher.groupCount(); i++) {
                // A group that took no part in the match gives a null entry, so every inner list
                // has groupCount + 1 items.
                groups.add(matcher.group(i));
            }
            result.add(groups);
        }
        return result;
    }
}
