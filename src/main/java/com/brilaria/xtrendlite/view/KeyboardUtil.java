/*
 * Static helpers for EditText fields: give a field focus, give it focus and then open the soft
 * keyboard, and read its trimmed text. Both focus helpers return without doing anything when
 * ActivityUtils2.isActivityValid rejects the activity or the field is null.
 */
package com.brilaria.xtrendlite.view;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;

public final class KeyboardUtil {

    public static void requestEditFocus(final Activity activity, final EditText et) {
        if (!ActivityUtils2.isActivityValid(activity) || et == null)
            return;
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }

    public static void focusAndShowKeyboard(final Activity activity, final EditText et) {
        if (!ActivityUtils2.isActivityValid(activity) || et == null)
            return;
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The keyboard is requested 600 ms later through the view's queue; the activity check is
        // not repeated when it runs.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
            }
        }, 600);
    }

    private KeyboardUtil() {
    }

    public static String getTrimmedText(EditText et) {
        if (et != null) {
            // Gives "" for a null field or null text; otherwise the text passes through
            // StringUtils2.clean and is then trimmed.
            return et.getText() == null ? "" : StringUtils2.clean(et.getText().toString()).trim();
        }
        return "";
    }

}
