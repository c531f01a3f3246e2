package com.common.lib.tint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.common.lib.tint.utils.ThemeUtils;

/**
 * An image view of the tint family (app:tint colours its image). Colours set in code pass through the theme's colour switcher
 * ({@link ThemeUtils#setSwitchColor}).
 */
public class TintImageView extends AppCompatImageView {

    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(ThemeUtils.replaceColor(getContext(), color));
    }
}
