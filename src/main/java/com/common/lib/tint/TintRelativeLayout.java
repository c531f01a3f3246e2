package com.common.lib.tint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.common.lib.tint.utils.ThemeUtils;

/**
 * A RelativeLayout of the tint family. Colours set in code pass through the theme's colour switcher
 * ({@link ThemeUtils#setSwitchColor}).
 */
public class TintRelativeLayout extends RelativeLayout {

    public TintRelativeLayout(Context context) {
        super(context);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(ThemeUtils.replaceColor(getContext(), color));
    }
}
