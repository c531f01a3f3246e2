/*
 * AppButton subclass whose text color follows its enabled state. setEnabled first updates the
 * state through the superclass, then picks one color resource when enabled and another when
 * disabled. The constructors only forward to AppButton.
 */
package com.brilaria.xtrendlite.moudle.funds.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public class CustomAppButton extends AppButton {

    public CustomAppButton(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_or_4dffffff));
        }
    }

    public CustomAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAppButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
