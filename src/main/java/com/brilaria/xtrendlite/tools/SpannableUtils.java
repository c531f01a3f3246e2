/*
 * Assembles a SpannableStringBuilder one piece at a time while keeping the style of the last piece
 * open. Each append first flushes the previous piece's style into spans, then records the new
 * piece's [start, end) and adopts any style collected while no piece was open. Style setters write
 * to whichever Style is open through current(), and range narrows where the open style lands.
 * create runs a final flush, turns on link movement if any click span was placed, and sets the
 * text on the target view. The builder itself is returned, so it keeps changing if more pieces are
 * added afterwards.
 */
package com.brilaria.xtrendlite.tools;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Builds styled text piece by piece: each {@code append} starts a piece, and the style calls that
 * follow (colour, size, bold, click ...) apply to that piece, or to a part of it after
 * {@code range}. After {@code nextSpan} style calls wait for the next piece. {@code create},
 * {@code apply}, {@code show} and {@code build} finish the text and put it in the target view.
 */
public class SpannableUtils {

    /**
     * Settings collected for one piece; a null color, size or typeface means "not set", so no span
     * is made for it.
     */
    private static final class Style {
        Integer color;
        Integer size;
        boolean sizeDp;
        boolean bold;
        boolean italic;
        boolean underline;
        Typeface typeface;
        ClickableSpan click;

        /**
         * Field-by-field copy; the typeface and click span objects are shared, not duplicated.
         */
        Style copy() {
            Style s = new Style();
            s.color = color;
            s.size = size;
            s.sizeDp = sizeDp;
            s.bold = bold;
            s.italic = italic;
            s.underline = underline;
            s.typeface = typeface;
            s.click = click;
            return s;
        }
    }

    private TextView target;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Bounds of the open piece in the builder, -1 when none is open; every flush resets them.
     */
    private int start = -1;
    private int end = -1;
    /**
     * Absolute bounds set by range, also cleared by flush, so a range set before append is dropped
     * by that append's own flush.
     */
    private int rangeStart = -1;
    private int rangeEnd = -1;
    /**
     * Style of the open piece, null after a flush; pending collects setter calls made while it is
     * null and is handed to the next piece.
     */
    private Style style;
    private Style pending = new Style();
    /**
     * Set once any click span is placed and never cleared, so create gives the view link movement.
     */
    private boolean clickable;

    private SpannableUtils(@Nullable TextView target) {
        this.target = target;
    }

    // ---------------------------------------------------------------- start

    public static SpannableUtils with(@Nullable TextView target) {
        return new SpannableUtils(target);
    }

    public static SpannableUtils of(@Nullable TextView target) {
        return with(target);
    }

    public static SpannableUtils create(@Nullable TextView target) {
        return with(target);
    }

    /**
     * A view that is not a TextView gives a builder with no target; create then only returns the
     * text.
     */
    public static SpannableUtils from(@Nullable View target) {
        return with(target instanceof TextView ? (TextView) target : null);
    }

    /** The view the finished text goes into. */
    public SpannableUtils into(@Nullable TextView target) {
        this.target = target;
        return this;
    }

    // ---------------------------------------------------------------- pieces

    /** Adds a piece; the style calls after it apply to it. */
    public SpannableUtils append(@Nullable CharSequence text) {
        // Flushing first fixes the previous piece's spans before the builder grows. Null text adds
        // nothing, so start equals end and that piece gets no spans. Example: after "Price "
        // (length 6), append("12.5") sets start 6 and end 10.
        flush();
        start = builder.length();
        builder.append(text == null ? "" : text);
        end = builder.length();
        style = pending;
        pending = new Style();
        return this;
    }

    public SpannableUtils text(@Nullable CharSequence text) {
        return append(text);
    }

    /** Adds a gap of the given width in pixels. */
    public SpannableUtils appendSpace(int widthPx) {
        // Appends one space carrying a ReplacementSpan that reports widthPx as its width and draws
        // nothing, so layout reserves exactly that gap.
        flush();
        int at = builder.length();
        builder.append(' ');
        builder.setSpan(new android.text.style.ReplacementSpan() {
            @Override
            public int getSize(android.graphics.Paint paint, CharSequence text, int s, int e,
                               android.graphics.Paint.FontMetricsInt fm) {
                return widthPx;
            }

            @Override
            public void draw(android.graphics.Canvas canvas, CharSequence text, int s, int e, float x,
                             int top, int y, int bottom, android.graphics.Paint paint) {
                // a gap draws nothing
            }
        }, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // No piece is open after a gap, so style calls that follow collect in pending for the next
        // append.
        style = null;
        return this;
    }

    /** Adds a picture, aligned by {@link ImageSpan} constant (0 bottom, 1 baseline, 2 centre). */
    public SpannableUtils appendImage(@Nullable Drawable drawable, int align) {
        flush();
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so empty bounds are first set to the
            // intrinsic size.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            int at = builder.length();
            builder.append(' ');
            builder.setSpan(new ImageSpan(drawable, align), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The placeholder space becomes the open piece, so colour or click calls after
            // appendImage cover the picture. With a null drawable nothing is added and no piece
            // stays open.
            start = at;
            end = at + 1;
            style = pending;
            pending = new Style();
        }
        return this;
    }

    public SpannableUtils image(@Nullable Drawable drawable, int align) {
        return appendImage(drawable, align);
    }

    public SpannableUtils icon(@Nullable Drawable drawable, int align) {
        return appendImage(drawable, align);
    }

    /** Lets the following style calls wait for the next piece. */
    public SpannableUtils nextSpan() {
        flush();
        return this;
    }

    /** Limits the current piece's styles to [from, to) of the whole text. */
    public SpannableUtils range(int from, int to) {
        // Indices count from the start of the whole text, not the piece, and are clamped to the
        // builder length at flush: range(2, 99) on 10 characters styles [2, 10).
        rangeStart = from;
        rangeEnd = to;
        return this;
    }

    public SpannableUtils setRange(int from, int to) {
        return range(from, to);
    }

    // ---------------------------------------------------------------- style

    private Style current() {
        // With no open piece, setters write to pending, which the next append or appendImage picks
        // up.
        return style != null ? style : pending;
    }

    public SpannableUtils setForegroundColor(int color) {
        current().color = color;
        return this;
    }

    public SpannableUtils color(int color) {
        return setForegroundColor(color);
    }

    public SpannableUtils textColor(int color) {
        return setForegroundColor(color);
    }

    /** Text size in pixels. */
    public SpannableUtils setFontSize(int sizePx) {
        return setFontSize(sizePx, false);
    }

    /** Text size in dp when {@code isDp}, else in pixels. */
    public SpannableUtils setFontSize(int size, boolean isDp) {
        current().size = size;
        current().sizeDp = isDp;
        return this;
    }

    public SpannableUtils size(int sizePx) {
        return setFontSize(sizePx, false);
    }

    public SpannableUtils textSize(int sizePx) {
        return setFontSize(sizePx, false);
    }

    public SpannableUtils absoluteSize(int sizePx) {
        return setFontSize(sizePx, false);
    }

    public SpannableUtils setFontSizePx(int sizePx) {
        return setFontSize(sizePx, false);
    }

    public SpannableUtils fontSize(int size, boolean isDp) {
        return setFontSize(size, isDp);
    }

    public SpannableUtils setFontSizeWithUnit(int size, boolean isDp) {
        return setFontSize(size, isDp);
    }

    public SpannableUtils setBold() {
        current().bold = true;
        return this;
    }

    public SpannableUtils bold() {
        return setBold();
    }

    public SpannableUtils endBold() {
        current().bold = false;
        return this;
    }

    public SpannableUtils setItalic() {
        current().italic = true;
        return this;
    }

    public SpannableUtils setUnderline() {
        current().underline = true;
        return this;
    }

    public SpannableUtils setTypeface(@Nullable Typeface typeface) {
        current().typeface = typeface;
        return this;
    }

    /** Makes the piece react to taps (the view gets link movement). */
    public SpannableUtils setClickSpan(@Nullable ClickableSpan span) {
        current().click = span;
        return this;
    }

    public SpannableUtils setClickableSpan(@Nullable ClickableSpan span) {
        return setClickSpan(span);
    }

    public SpannableUtils clickable(@Nullable ClickableSpan span) {
        return setClickSpan(span);
    }

    // ---------------------------------------------------------------- finish

    private void flush() {
        Style s = style;
        // Nothing is emitted without an open piece or for an empty one.
        if (s != null && start >= 0 && end > start) {
            int from = start;
            int to = end;
            if (rangeStart >= 0 && rangeEnd > rangeStart) {
                from = Math.max(0, Math.min(rangeStart, builder.length()));
                to = Math.max(from, Math.min(rangeEnd, builder.length()));
            }
            if (to > from) {
                int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                if (s.click != null) {
                    builder.setSpan(s.click, from, to, flag);
                    clickable = true;
                }
                if (s.color != null) {
                    builder.setSpan(new ForegroundColorSpan(s.color), from, to, flag);
                }
                if (s.size != null) {
                    builder.setSpan(new AbsoluteSizeSpan(s.size, s.sizeDp), from, to, flag);
                }
                // Bold and italic are merged into a single StyleSpan, BOLD_ITALIC when both are
                // set.
                if (s.bold && s.italic) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), from, to, flag);
                } else if (s.bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), from, to, flag);
                } else if (s.italic) {
                    builder.setSpan(new StyleSpan(Typeface.ITALIC), from, to, flag);
                }
                if (s.typeface != null) {
                    // TypefaceSpan(Typeface) exists from API 28; older versions carry over only
                    // the typeface's bold flag.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        builder.setSpan(new TypefaceSpan(s.typeface), from, to, flag);
                    } else if (s.typeface.isBold()) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), from, to, flag);
                    }
                }
                if (s.underline) {
                    builder.setSpan(new UnderlineSpan(), from, to, flag);
                }
            }
        }
        // Reset even when nothing was emitted, so a stale style or range never reaches the next
        // piece.
        style = null;
        start = -1;
        end = -1;
        rangeStart = -1;
        rangeEnd = -1;
    }

    /** Finishes the text, shows it in the target view (if any) and returns it. */
    public SpannableStringBuilder create() {
        // Places the last piece's spans; create can run again after more appends, setting the same
        // builder on the view again.
        flush();
        if (target != null) {
            if (clickable) {
                target.setMovementMethod(LinkMovementMethod.getInstance());
                // The transparent highlight hides the selection colour LinkMovementMethod paints
                // behind a tapped span.
                target.setHighlightColor(android.graphics.Color.TRANSPARENT);
            }
            target.setText(builder);
        }
        return builder;
    }

    public SpannableStringBuilder apply() {
        return create();
    }

    public SpannableStringBuilder show() {
        return create();
    }

    public SpannableStringBuilder build() {
        return create();
    }
}
