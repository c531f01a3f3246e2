package com.brilaria.xtrendlite.view.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red badge with a count (e.g. unread messages) in a corner of its parent. setBadgeText
 * shows it with the text, hide takes it away; where it sits is set through getBadgeBuilder.
 */
public class BadgeView extends AppCompatTextView {

    private static final int BADGE_COLOR = 0xFFF42855;

    private final BadgeBuilder badgeBuilder = new BadgeBuilder(this);

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(BADGE_COLOR);
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setMinWidth(Math.round(16 * density));
        setMinHeight(Math.round(16 * density));
        int padding = Math.round(4 * density);
        setPadding(padding, 0, padding, 0);
    }

    public BadgeBuilder getBadgeBuilder() {
        return badgeBuilder;
    }

    /** Shows the badge with the text (e.g. the count). */
    public void setBadgeText(CharSequence text) {
        setText(text);
        setVisibility(VISIBLE);
        badgeBuilder.apply();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
