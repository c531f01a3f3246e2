/*
 * Runs two kinds of view animation and undoes them. scaleToView finds the screen centre of a
 * target view and hands it to scaleToPoint, which turns that point into pivot fractions of the
 * scaled view and runs a one-second ScaleAnimation that holds its end size. spinY runs a
 * one-second rotationY property animation through a full turn and records it in RUNNING_SPINS
 * until it ends. stopAnimation walks the whole view tree depth-first, cancels any recorded spin,
 * clears view and property animations, and resets rotationY to 0.
 */
package com.brilaria.xtrendlite.moudle.cashin.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.Map;
import java.util.WeakHashMap;

public class AnimHelper {

    /** The spins that spinY has started and that have not ended, by view, so stopAnimation can end them. */
    private static final Map<View, Animator> RUNNING_SPINS = new WeakHashMap<>();

    /**
     * 以特定点为中心，缩放（两边扩展）
     */
    public static void scaleToPoint(View tagView, int toCenterX, int toCenterY, float rate) {
        int[] location = new int[2];
        tagView.getLocationOnScreen(location);

        // The end scale factors are rate itself, relative to the view's current size.
        float scaleXTo = rate;
        float scaleYTo = rate;

        // The pivot is the target point's offset from the view's left or top edge, as a fraction
        // of its measured size. For example, a view at x=100 with width 200 and a point at x=200
        // gives 0.5. The view must already be measured for this to give a real fraction.
        float pivotXValue = (toCenterX - location[0]) * 1.0f / tagView.getMeasuredWidth();
        float pivotYValue = (toCenterY - location[1]) * 1.0f / tagView.getMeasuredHeight();
        ScaleAnimation scaleAnim = new ScaleAnimation(
            1f,
            scaleXTo,
            1f,
            scaleYTo,
            Animation.RELATIVE_TO_SELF,
            pivotXValue,
            Animation.RELATIVE_TO_SELF,
            pivotYValue
        );
        scaleAnim.setDuration(1000);
        // The scaled size stays after the animation finishes until clearAnimation is called, which
        // stopViewAnimation does.
        scaleAnim.setFillAfter(true);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tagView.startAnimation(scaleAnim);
    }

    public static void scaleToView(View tagView, View toView, float rate) {
        int[] location = new int[2];
        toView.getLocationOnScreen(location);
        int centerX = (int) (location[0] + toView.getMeasuredWidth() / 2.0f);
        int centerY = (int) (location[1] + toView.getMeasuredHeight() / 2.0f);
        scaleToPoint(tagView, centerX, centerY, rate);
    }

    public static void spinY(ViewGroup viewGroup) {
        ObjectAnimator animator2;
        // The keyframes run from 0 to 360, so the group ends facing the same way it started.
        animator2 = ObjectAnimator.ofFloat(viewGroup, "rotationY", 0, 90, 180, 270, 360);
        animator2.setDuration(1000);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the entry on end keeps the map holding only running spins.
                // Animator.cancel also ends with onAnimationEnd, so a cancelled spin is removed
                // here too.
                RUNNING_SPINS.remove(viewGroup);
            }

        });
        // The spin is registered before start so that stopAnimation can reach it while it runs.
        RUNNING_SPINS.put(viewGroup, animator2);
        animator2.start();
    }

    /**
     * Ends the animations running on the group and on every view inside it (spins and scales) and
     * puts those views back in their resting pose.
     */
    public static void stopAnimation(ViewGroup viewGroup) {
        if (viewGroup != null) {
            stopViewAnimation(viewGroup);
        }
    }

    private static void stopViewAnimation(View view) {
        // The entry is removed before cancel, so the end callback that cancel triggers finds
        // nothing left to remove.
        Animator spin = RUNNING_SPINS.remove(view);
        if (spin != null) {
            spin.cancel();
        }
        view.clearAnimation();
        view.animate().cancel();
        // A cancelled spin stops partway through its turn, so rotationY is forced back to its rest
        // angle.
        view.setRotationY(0);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each child is handled the same way, so nested groups are reset all the way down.
            for (int i = 0; i < group.getChildCount(); i++) {
                stopViewAnimation(group.getChildAt(i));
            }
        }
    }

}
