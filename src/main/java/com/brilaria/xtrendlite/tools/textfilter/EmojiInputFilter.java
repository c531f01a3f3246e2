/*
 * Strips pictographic characters from each edit and lets everything else through.
 */
package com.brilaria.xtrendlite.tools.textfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other pictographic characters (surrogate pairs and the symbol blocks) from typed
 * or pasted text.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Tests one UTF-16 unit at a time, so both halves of any surrogate pair are dropped,
            // which removes every character above the Basic Multilingual Plane, letters included.
            if (Character.isSurrogate(c) || isSymbol(c)) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // Null keeps the edit unchanged; otherwise the kept characters replace it as a plain
        // string, losing any spans.
        return changed ? kept.toString() : null;
    }

    private static boolean isSymbol(char c) {
        int type = Character.getType(c);
        return type == Character.OTHER_SYMBOL
                || (c >= 0x2600 && c <= 0x27BF)
                || c == 0xFE0F || c == 0x200D;
    }
}
