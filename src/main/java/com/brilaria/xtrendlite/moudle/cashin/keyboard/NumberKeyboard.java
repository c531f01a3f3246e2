/*
 * Number keyboard built on the platform Keyboard from an XML key layout, adding a replaceable key
 * style, a dot-input flag and a padding value. When no style is set, getKeyStyle returns a new
 * DefaultKeyStyle.
 */
package com.brilaria.xtrendlite.moudle.cashin.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

import com.rynatsa.xtrendlite.R;

public class NumberKeyboard extends Keyboard {
    /**
     * Key layout resource for callers that have no layout of their own.
     */
    public static final int DEFAULT_LAYOUT = R.xml.keyboard_number;
    private KeyStyle keyStyle;
    private boolean dotEnabled = true;

    public NumberKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public KeyStyle getKeyStyle() {
        // A new DefaultKeyStyle is created on each call while no style has been set.
        return keyStyle == null ? new DefaultKeyStyle() : keyStyle;
    }

    public NumberKeyboard(Context context, int xmlLayoutResId, int modeId, int width, int height) {
        super(context, xmlLayoutResId, modeId, width, height);
    }

    public NumberKeyboard(Context context, int xmlLayoutResId, int modeId) {
        super(context, xmlLayoutResId, modeId);
    }

    public NumberKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
    }

    /**
     * Each call returns a fresh instance with all four sides at zero.
     */
    public KeyboardPadding createPadding() {
        return new KeyboardPadding(0, 0, 0, 0);
    }

    public void setDotEnabled(boolean enableDotInput) {
        this.dotEnabled = enableDotInput;
    }

    public void setKeyStyle(KeyStyle keyStyle) {
        this.keyStyle = keyStyle;
    }

    /**
     * Per-key lookups for icon, text size, color, label and typeface.
     */
    public interface KeyStyle {
        Drawable getIcon(Key key);

        Float getTextSize(Key key);

        Integer getTextColor(Key key);

        CharSequence getLabel(Key key);

        Typeface getTypeface(Key key);
    }

    /**
     * Uses each key's preview icon and label and the default typeface, and returns null for text
     * size and color.
     */
    public static class DefaultKeyStyle implements KeyStyle {
        @Override
        public Drawable getIcon(Key key) {
            return key.iconPreview;
        }

        @Override
        public Float getTextSize(Key key) {
            return null;
        }

        @Override
        public Integer getTextColor(Key key) {
            return null;
        }

        @Override
        public CharSequence getLabel(Key key) {
            return key.label;
        }

        @Override
        public Typeface getTypeface(Key key) {
            return Typeface.DEFAULT;
        }
    }

    /**
     * Pixel insets in the order top, left, bottom, right; the fields are package-private.
     */
    public static class KeyboardPadding {
        int top, left, bottom, right;

        public KeyboardPadding(int top, int left, int bottom, int right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }
    }

}
