/*
 * A single-line text view whose marquee starts and keeps running on its own, because it is
 * selected at creation and always reports focus.
 */
package com.belrario.mobile.datastatistics.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line text that scrolls (marquee) without needing focus.
 */
public class MarqueeView2 extends TextView {

    public MarqueeView2(Context context) {
        this(context, null);
    }

    public MarqueeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without end.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
