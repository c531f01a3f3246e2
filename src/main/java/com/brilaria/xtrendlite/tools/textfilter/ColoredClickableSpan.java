package com.brilaria.xtrendlite.tools.textfilter;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tappable piece of text in its own colour, underlined or not. Giving it the text view turns on
 * link movement there, so taps reach {@link #onClick}.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;

    public ColoredClickableSpan(@Nullable TextView view, int color, boolean underline) {
        this.color = color;
        this.underline = underline;
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(android.graphics.Color.TRANSPARENT);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
