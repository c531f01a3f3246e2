/*
 * Animator listener that hides the fragment's credit animation view once playback ends. It reaches
 * that view through the fragment's package-private field.
 */
package com.brilaria.xtrendlite.moudle.welfare.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {

    final WelfareFragment fragment;

    HideAnimationListener(WelfareFragment welfareFragment) {
        super();
        this.fragment = welfareFragment;
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // Uses GONE so the finished animation no longer takes up layout space.
        fragment.creditAnimation.setVisibility(View.GONE);
    }
}
