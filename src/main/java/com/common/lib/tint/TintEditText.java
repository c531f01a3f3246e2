package com.common.lib.tint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.common.lib.tint.utils.ThemeUtils;

/**
 * An edit text of the tint family. Colours set in code pass through the theme's colour switcher
 * ({@link ThemeUtils#setSwitchColor}).
 */
public class TintEditText extends AppCompatEditText {

    public TintEditText(Context context) {
        super(context);
    }

    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(ThemeUtils.replaceColor(getContext(), color));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(ThemeUtils.replaceColor(getContext(), color));
    }
}
