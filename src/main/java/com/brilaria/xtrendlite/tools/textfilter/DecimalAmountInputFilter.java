/*
 * Checks each edit of an amount field against the whole text it would produce: the inserted
 * characters are cut down to digits and points, the joined result is rejected on a second point or
 * too many decimals, and otherwise the edit is kept or replaced.
 */
package com.brilaria.xtrendlite.tools.textfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take only digits and one decimal point, with at most the given number of
 * decimals (2 by default); a leading point becomes "0.".
 */
public class DecimalAmountInputFilter implements InputFilter {

    private final int decimals;

    public DecimalAmountInputFilter() {
        this(2);
    }

    public DecimalAmountInputFilter(int decimals) {
        this.decimals = Math.max(0, decimals);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder insert = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // With decimals of 0 every point is dropped, so the field then takes whole numbers
            // only.
            if (Character.isDigit(c) || (c == '.' && decimals > 0)) {
                insert.append(c);
            }
        }
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        String result = before + insert + after;
        int firstDot = result.indexOf('.');
        if (firstDot >= 0 && result.indexOf('.', firstDot + 1) >= 0) {
            return "";
        }
        // Counts every character after the point in the full result; with dest "12.34", decimals 2
        // and "5" typed at the end, "12.345" has 3, so the whole edit is refused by returning the
        // empty string.
        if (firstDot >= 0 && result.length() - firstDot - 1 > decimals) {
            return "";
        }
        if (insert.length() > 0 && insert.charAt(0) == '.' && dstart == 0) {
            insert.insert(0, '0');
        }
        // Null keeps the source as typed, spans included; deletions end here too, since both
        // lengths are 0.
        if (insert.length() == end - start && insert.toString().contentEquals(source.subSequence(start, end))) {
            return null;
        }
        return insert.toString();
    }
}
