/*
 * Regroups the field's text after every edit and lets getCleanText return it without separators.
 * The inner TextWatcher does the work in afterTextChanged: it strips separators, regroups by
 * groupSizes, replaces the whole Editable, and puts the caret back after the same number of typed
 * characters. The formatting flag is set around that replacement, so the nested callbacks it
 * causes are neither reformatted nor passed to the listener. Characters beyond the sum of the
 * group sizes are dropped by group, so with the default sizes a 17th character never stays.
 */
package com.brilaria.xtrendlite.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that shows what is typed in groups ("1234 - 5678 - 9012" for group sizes 4, 4, 4)
 * while getCleanText gives it without the separators. The group sizes limit the length.
 */
public class InputSpaceEditText extends AppCompatEditText {

    /** Told of changes of the shown (grouped) text. */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private static final String SEPARATOR = " - ";

    private int[] groupSizes = {4, 4, 4, 4};
    private TextChangeListener textChangeListener;
    /**
     * True only while afterTextChanged rewrites the text itself.
     */
    private boolean formatting;

    public InputSpaceEditText(Context context) {
        this(context, null);
    }

    public InputSpaceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!formatting && textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting && textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Example with sizes 4,4,4,4: "123456" becomes "1234 - 56".
                String grouped = group(clean(s.toString()));
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    // The cursor keeps its place among the typed characters.
                    int cleanBeforeCursor = clean(s.subSequence(0, Math.min(getSelectionEnd(), s.length())).toString()).length();
                    // This re-enters the watcher, which returns at once because formatting is
                    // true.
                    s.replace(0, s.length(), grouped);
                    setSelection(positionAfter(grouped, cleanBeforeCursor));
                    formatting = false;
                }
                // Reached once per user edit, with the grouped text, because the nested call
                // returned early.
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /** The sizes of the groups, in order. */
    public void setGroupSizes(int[] groupSizes) {
        // Null or empty arrays are ignored and the old sizes stay.
        if (groupSizes != null && groupSizes.length > 0) {
            // Cloned so later writes to the caller's array do not change the grouping.
            this.groupSizes = groupSizes.clone();
            // Setting the same text again runs the watcher, which regroups it with the new sizes.
            setText(getText());
        }
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /** The text without separators. */
    public String getCleanText() {
        return getText() == null ? "" : clean(getText().toString());
    }

    private static String clean(String text) {
        // SEPARATOR.trim() is "-", so every hyphen and every space is removed, including ones the
        // user typed.
        return text.replace(SEPARATOR.trim(), "").replace(" ", "");
    }

    private String group(String clean) {
        StringBuilder out = new StringBuilder();
        int index = 0;
        // Stops when the text runs out, so no separator trails the last group.
        for (int g = 0; g < groupSizes.length && index < clean.length(); g++) {
            if (g > 0) {
                out.append(SEPARATOR);
            }
            int end = Math.min(clean.length(), index + groupSizes[g]);
            out.append(clean, index, end);
            index = end;
        }
        return out.toString();
    }

    /** The position in grouped text just after its first count typed characters. */
    private static int positionAfter(String grouped, int count) {
        // Example: for "1234 - 56" and count 4 this returns 4, just before the separator; for
        // count 5 it returns 8, after the "5".
        int seen = 0;
        for (int i = 0; i < grouped.length(); i++) {
            if (seen == count) {
                return i;
            }
            char c = grouped.charAt(i);
            // Skips the same characters clean removes, so positions match the clean count.
            if (c != ' ' && c != '-') {
                seen++;
            }
        }
        // When the text holds fewer than count typed characters, the caret goes to the end.
        return grouped.length();
    }
}
