/*
 * Rounds the ends of a text view with a pill-shaped outline that it clips to.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view (buttons, links) whose background is cut to round ends: the corner radius is half
 * its height.
 */
public class CornerTextView extends AppCompatTextView {

    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        // Passes the theme's text view style so a view inflated from a layout keeps the usual text
        // look.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For a view 40 px tall the radius is 20 px, so each end is a half circle.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Clipping makes the outline cut the drawing itself, not only shape the shadow.
        setClipToOutline(true);
    }
}
