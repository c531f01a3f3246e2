package com.brilaria.xtrendlite.tools;

import android.widget.TextView;

/**
 * The text and link helpers, which live in {@link SpanTextUtils}, plus the forms some screens call
 * them by.
 */
public class TextViewUtils extends SpanTextUtils {

    /** Shows HTML (with span styles) or plain text in the view. */
    public static void setContentText(TextView tv, String content) {
        if (tv != null) {
            setHtmlText(tv, content == null ? "" : content);
        }
    }

    /** Shows the string resource with its links underlined and coloured, opening the given URLs. */
    public static void setLinkText(TextView tv, int htmlResId, int colorRes, String title, String... urls) {
        setUnderlinedLinksFromRes(tv, htmlResId, colorRes, title, urls);
    }

    /** Colours every match of the keyword in the content. */
    public static void highlightText(int color, String content, String keyword, TextView textView) {
        highlightKeyword(color, content, keyword, textView);
    }
}
