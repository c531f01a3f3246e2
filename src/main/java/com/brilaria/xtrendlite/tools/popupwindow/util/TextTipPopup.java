package com.brilaria.xtrendlite.tools.popupwindow.util;

import android.content.Context;

import com.brilaria.xtrendlite.moudle.home.util.TipPopup;
import com.brilaria.xtrendlite.tools.SpannableUtils;

/**
 * Dark text tip bubble with an arrow (see {@link TipPopup}), for a plain or a styled text.
 */
public class TextTipPopup extends TipPopup {

    public TextTipPopup(Context context, String text, int preferredDirection) {
        super(context, text, preferredDirection);
    }

    public TextTipPopup(Context context, SpannableUtils text, int preferredDirection) {
        super(context, text, preferredDirection);
    }
}
