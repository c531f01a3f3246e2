package com.brilaria.xtrendlite.view.round;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaria.xtrendlite.view.RoundImageView;

/**
 * An image view with rounded corners; the same view as {@link RoundImageView}, under the name some
 * layouts use.
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
