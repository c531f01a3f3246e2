package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the skeleton loading views library (com.ethanhua:skeleton, not served by Maven Central here). show() puts the placeholder layout
 * into the target view's place in its parent (same position and layout params) and hide() puts the
 * target back. With shimmer on, the placeholder pulses over the given duration.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final int layoutRes;
    private final boolean shimmer;
    private final int duration;
    private View placeholder;
    private ObjectAnimator animator;

    private ViewSkeletonScreen(Builder builder) {
        this.target = builder.view;
        this.layoutRes = builder.layoutRes;
        this.shimmer = builder.shimmer;
        this.duration = builder.duration;
    }

    @Override
    public void show() {
        if (placeholder != null || target == null || layoutRes == 0 || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        placeholder = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(placeholder, index, params);
        if (shimmer) {
            // Shimmer here is only an opacity pulse between full and 0.4 alpha on the placeholder,
            // unlike the library, whose shimmer is a light band sweeping across the placeholder.
            animator = ObjectAnimator.ofFloat(placeholder, View.ALPHA, 1f, 0.4f);
            animator.setDuration(duration);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    @Override
    public void hide() {
        if (placeholder == null || !(placeholder.getParent() instanceof ViewGroup)) {
            placeholder = null;
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(target, index, params);
        placeholder = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        /** The placeholder layout. */
        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Length in milliseconds of one shimmer pulse. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
