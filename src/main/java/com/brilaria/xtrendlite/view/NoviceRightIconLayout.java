/*
 * A ConstraintLayout that logs visibility changes and, when set to GONE, cancels and detaches any
 * animation before hiding. INVISIBLE is passed straight through with no logging or cancellation.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.prefs.LogUtil2;

public class NoviceRightIconLayout extends ConstraintLayout {

    private static final String TAG = NoviceRightIconLayout.class.getSimpleName();

    public NoviceRightIconLayout(@NonNull Context context) {
        super(context);
    }

    public NoviceRightIconLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoviceRightIconLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            LogUtil2.debug(TAG, "新手卷展示状态 000  显示：");
        } else if (visibility == View.GONE) {
            LogUtil2.debug(TAG, "新手卷展示状态 000  隐藏：");
            // Cancelling the running animation and then clearing it means a gone view no longer
            // holds or runs it. Without this, the animation would remain attached while the view
            // is gone.
            Animation currentAnim = getAnimation();
            if (currentAnim != null) {
                currentAnim.cancel();
            }
            setAnimation(null);
        }
        super.setVisibility(visibility);
    }
}
