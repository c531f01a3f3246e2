/*
 * Each change is passed through fix, which rebuilds the text from the allowed characters. Only a
 * changed result is written back, and that write calls the watcher again, which the editing flag
 * turns away.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a valid amount while it is typed: digits and one decimal point, at most
 * two decimals, no leading zeros ("007" becomes "7"), and "0." before a leading point.
 */
public class AmountTextWatcher implements TextWatcher {

    private static final int MAX_DECIMALS = 2;

    private final EditText editText;
    private boolean editing;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String text = s.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            editing = true;
            s.replace(0, s.length(), fixed);
            if (editText != null) {
                // The cursor goes to the end; min keeps it within the text if the stored text
                // ended up shorter than fixed.
                editText.setSelection(Math.min(fixed.length(), editText.getText().length()));
            }
            editing = false;
        }
    }

    /**
     * Keeps digits and the first point, drops digits past two decimals and every other character,
     * then fixes the front. For example, "00.1234" becomes "00.12" and then "0.12", ".5" becomes
     * "0.5", "1.2.3" becomes "1.23", and text with no digit or point comes back empty.
     */
    static String fix(String text) {
        StringBuilder digits = new StringBuilder();
        boolean point = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (point) {
                    if (decimals >= MAX_DECIMALS) {
                        continue;
                    }
                    decimals++;
                }
                digits.append(c);
            } else if (c == '.' && !point) {
                point = true;
                digits.append(c);
            }
        }
        String result = digits.toString();
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        // Leading zeros go, but a single zero before the point stays.
        while (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            result = result.substring(1);
        }
        return result;
    }
}
