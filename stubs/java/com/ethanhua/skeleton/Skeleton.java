package com.ethanhua.skeleton;

import android.view.View;

/** Stand-in for the skeleton loading views library (com.ethanhua:skeleton, not served by Maven Central here): entry point. */
public final class Skeleton {
    private Skeleton() {
    }

    /** A builder for a placeholder that stands in the place of view. */
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
