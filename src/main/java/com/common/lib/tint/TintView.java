package com.common.lib.tint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.common.lib.tint.utils.ThemeUtils;

/**
 * A plain View of the tint family (dividers, dots). Colours set in code pass through the theme's colour switcher
 * ({@link ThemeUtils#setSwitchColor}).
 */
public class TintView extends View {

    public TintView(Context context) {
        super(context);
    }

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(ThemeUtils.replaceColor(getContext(), color));
    }

    /** Tints the background with a colour resource, through the theme's colour switcher too. */
    public void setBackgroundTintList(int colorRes) {
        setBackgroundTintList(android.content.res.ColorStateList.valueOf(
                ThemeUtils.replaceColor(getContext(), androidx.core.content.ContextCompat.getColor(getContext(), colorRes))));
    }
}
