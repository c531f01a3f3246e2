package com.brilaria.utilcode.util;

/**
 * Text checks for view code.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
