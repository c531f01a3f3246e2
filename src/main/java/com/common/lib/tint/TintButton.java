package com.common.lib.tint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.tint.utils.ThemeUtils;

/**
 * A button of the tint family. Colours set in code pass through the theme's colour switcher
 * ({@link ThemeUtils#setSwitchColor}).
 */
public class TintButton extends AppCompatButton {

    public TintButton(Context context) {
        super(context);
    }

    public TintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
