/*
 * Shows a prefix from XML followed directly by a right-hand text, with no separator, and lets
 * callers replace the right-hand text later while keeping the prefix. For example, prefix "Total:
 * " and text "5" show "Total: 5".
 */
package com.brilaria.xtrendlite.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brilaria.xtrendlite.tools.StringUtils2;

/**
 * 带有前缀的文本框，通用
 */
public class CustomPrefixTextViewV3 extends AppCompatTextView {
    private String prefix = "";
    private String rightText = "";

    public CustomPrefixTextViewV3(Context context) {
        this(context, null);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, res.R.styleable.customPrefixTextView);
        prefix = array.getString(0);
        rightText = array.getString(2);
        array.recycle();
        setText(StringUtils2.toSafeString(prefix) + StringUtils2.toSafeString(rightText));
    }

    /**
     * Stores the new text and redraws at once with the stored prefix.
     */
    public void updateRightText(CharSequence text) {
        rightText = text.toString();
        setText(StringUtils2.toSafeString(prefix) + StringUtils2.toSafeString(text));
    }

    public CustomPrefixTextViewV3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPrefixTextViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Only the field changes; the shown text stays as it is until updateRightText runs.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Stores the value without redrawing; a following updateRightText call replaces it.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
