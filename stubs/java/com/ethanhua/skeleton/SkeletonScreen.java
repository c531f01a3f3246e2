package com.ethanhua.skeleton;

/** Stand-in for the skeleton loading views library (com.ethanhua:skeleton, not served by Maven Central here): a placeholder shown over a view while its data loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
