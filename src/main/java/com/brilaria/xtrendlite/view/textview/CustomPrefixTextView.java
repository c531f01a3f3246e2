/*
 * Shows a prefix and a value read once from XML attributes at construction, putting a space
 * between them unless the value already starts with the prefix. For example, prefix "ID" with
 * value "42" shows "ID 42", while value "ID 42" is shown unchanged.
 */
package com.brilaria.xtrendlite.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brilaria.xtrendlite.tools.StringUtils2;

/**
 * 带有前缀的文本框，去掉重复的前缀
 */
public class CustomPrefixTextView extends AppCompatTextView {
    public CustomPrefixTextView(Context context) {
        this(context, null);
    }

    public CustomPrefixTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPrefixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String prefix;
        String rightText;
        TypedArray array = getContext().obtainStyledAttributes(attrs, res.R.styleable.customPrefixTextView);
        prefix = array.getString(0);
        rightText = array.getString(2);
        array.recycle();
        // Text is set only here, so later changes must go through setText directly.
        if(!StringUtils2.toSafeString(rightText).startsWith(StringUtils2.toSafeString(prefix))){
            setText(prefix + " " +  StringUtils2.toSafeString(rightText));
        }else {
            setText( StringUtils2.toSafeString(rightText));
        }
    }
}
