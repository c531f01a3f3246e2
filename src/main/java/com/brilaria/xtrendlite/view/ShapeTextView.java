package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view drawn as a rounded shape; the same view as {@link CornerTextView}, under the name
 * some layouts use.
 */
public class ShapeTextView extends CornerTextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
